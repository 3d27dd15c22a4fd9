/*
 * Checks ActivityHelper.requestPermissions for the camera permissions on a Robolectric activity.
 * When the permission is missing, the request must go through a PermissionRequestFragment and the
 * action may run only after a granted answer. When it is already granted, the action runs at once
 * without asking. runs counts how often the action ran.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int runs;

    private void request() {
        ActivityHelper.requestPermissions(activity, ActivityHelper.cameraPermissions(), 1, () -> {
            runs++;
            return Unit.INSTANCE;
        });
    }

    private void answer(int grantResult) {
        PermissionRequestFragment fragment =
                (PermissionRequestFragment) activity.getFragmentManager().findFragmentByTag(PermissionRequestFragment.TAG);
        // The fragment is found by its TAG and given the answer directly, since no permission
        // dialog appears under Robolectric.
        fragment.onRequestPermissionsResult(1024, new String[]{Manifest.permission.CAMERA}, new int[]{grantResult});
    }

    @Test
    public void asksThroughTheFragmentAndRunsTheActionOnlyWhenGranted() {
        request();
        // Robolectric records the permission request as a started activity whose extra lists the
        // requested names.
        Intent asked = Shadows.shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(0, runs);

        // A second request after the denial must ask again, and this time the granted answer runs
        // the action once.
        request();
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, runs);
    }

    @Test
    public void grantedPermissionsRunTheActionWithoutAsking() {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request();
        assertEquals(1, runs);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
