/*
 * Launches MainActivity from the manifest with the camera permission granted. It checks that each
 * home entry starts its screen, and that the rb_identify tab's entries start CameraNewActivity
 * with their contentType extras. It then checks that rb_home brings the home entries back.
 * Robolectric records started activities instead of launching them, so each click is followed by
 * reading the next recorded intent.
 */
package com.evravio.qr.ewmkszs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.activity.extract.CameraNewActivity;
import com.evravio.qr.ewmkszs.activity.pzfy.TranslateCameraActivity;
import com.evravio.qr.ewmkszs.activity.scan.ScanActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives the class name of the activity the click started, or null if none started. Each call
     * consumes one recorded intent, so an intent left by an earlier click would be read first.
     */
    private static String click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void opensOnHomeWhoseEntriesStartTheirScreensAndSwitchesToIdentify() {
        // Granted before setup, so any camera permission check during the activity's creation
        // already passes.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(activity.findViewById(R.id.iv_scan_txm).isShown());
        // The identify tab's views are not in the hierarchy until that tab is selected, so
        // findViewById returns null here.
        assertNull(activity.findViewById(R.id.iv_ptsz));
        assertEquals(ScanActivity.class.getName(), click(activity, R.id.iv_scan_txm));
        assertEquals(QRCodeMakeActivity.class.getName(), click(activity, R.id.iv_make));
        assertEquals(MineActivity.class.getName(), click(activity, R.id.iv_home_setting));

        activity.findViewById(R.id.rb_identify).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.iv_ptsz).isShown());
        // The home fragment stays attached under the tag "home" but hidden, so its view is still
        // there with visibility GONE.
        assertEquals(View.GONE, activity.getSupportFragmentManager().findFragmentByTag("home").getView().getVisibility());
        int[] ids = {R.id.iv_ptsz, R.id.iv_sjfx, R.id.iv_yyzz};
        // types[i] is the contentType that ids[i] must put in its intent. 0 is the value read back
        // when the extra is missing, so a missing extra fails the test.
        int[] types = {2, 12, 13};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent camera = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(CameraNewActivity.class.getName(), camera.getComponent().getClassName());
            assertEquals(types[i], camera.getIntExtra("contentType", 0));
        }
        assertEquals(TranslateCameraActivity.class.getName(), click(activity, R.id.iv_pzfy));

        activity.findViewById(R.id.rb_home).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.iv_scan_txm).isShown());
        assertTrue(!activity.findViewById(R.id.iv_ptsz).isShown());
    }
}
