/*
 * Tests the QR maker screen by reading back what it saves. Each case types into the form and
 * clicks generate, then clicks save in the dialog that appears. The PNG written through the
 * content resolver is decoded with ZXing's QRCodeReader and its text is compared. setUp grants
 * storage permission, so saves normally go straight through; one case takes it away to drive the
 * permission fragment instead. expectPicture must run before every save, because a picture is only
 * captured if an output stream is already registered for the next MediaStore id.
 */
package com.evravio.qr.ewmkszs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.dialog.CommonFragmentDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityHelper;
import unnamed.PermissionRequestFragment;
import unnamed.StorageUtil;

@RunWith(RobolectricTestRunner.class)
public class QRCodeMakeActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private QRCodeMakeActivity activity;
    private ByteArrayOutputStream picture;
    /**
     * Counts the pictures registered so far, so the n-th save is expected under the n-th
     * MediaStore id. Saves must happen in order and one at a time.
     */
    private int saves;

    @Before
    public void setUp() {
        // Granted before the screen is built, so the save path finds the permission already held.
        shadowOf(application).grantPermissions(ActivityHelper.storagePermissions());
        activity = Robolectric.buildActivity(QRCodeMakeActivity.class).setup().get();
    }

    @Test
    public void makesEachKindAndSavesItToTheGallery() throws Exception {
        // No kind button is clicked here, so the screen's starting kind is used and et_wenben's
        // text is the whole payload.
        type(R.id.et_wenben, "你好 QR");
        assertEquals("你好 QR", generateAndSave());
        activity.findViewById(R.id.rb_url).performClick();
        type(R.id.et_wangzhi, "https://example.org/a");
        assertEquals("https://example.org/a", generateAndSave());
        activity.findViewById(R.id.rb_contact).performClick();
        type(R.id.et_name, "Li");
        type(R.id.et_contact_one, "123");
        // The contact kind writes one labelled line per field, each ending in a newline. The empty
        // second phone still gives its label with nothing after it.
        assertEquals("姓名:Li\n联系电话1:123\n联系电话2:\n", generateAndSave());

        // Save again, this time with the permission answer coming after the dialog closed.
        shadowOf(application).denyPermissions(ActivityHelper.storagePermissions());
        // The generate dialog from the last save is still the latest dialog, so its save button is
        // reused without generating again.
        expectPicture();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // Lets the save click run as far as asking for permission, which adds the
        // PermissionRequestFragment.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(application).grantPermissions(ActivityHelper.storagePermissions());
        // The grant is changed first, and only then is the answer handed to the fragment by hand
        // with request code 1024. The picture is written only after this, which is why
        // expectPicture ran before the click.
        PermissionRequestFragment request = (PermissionRequestFragment) activity.getFragmentManager()
                .findFragmentByTag(PermissionRequestFragment.TAG);
        request.onRequestPermissionsResult(1024, ActivityHelper.storagePermissions(), new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("姓名:Li\n联系电话1:123\n联系电话2:\n", decodePicture());
    }

    @Test
    public void wifiCodeCarriesTheChosenEncryption() throws Exception {
        activity.findViewById(R.id.rb_wifi).performClick();
        type(R.id.et_title, "Home");
        type(R.id.et_password, "secret");
        // WPA is the starting encryption, so no button is clicked before the first WiFi code.
        assertEquals("WIFI:S:Home;T:WPA;P:secret;;", generateAndSave());
        activity.findViewById(R.id.rb_web).performClick();
        assertEquals("WIFI:S:Home;T:WEP;P:secret;;", generateAndSave());
        activity.findViewById(R.id.rb_none).performClick();
        assertEquals("WIFI:S:Home;T:nopass;P:secret;;", generateAndSave());
    }

    @Test
    public void wifiNameAndPasswordEscapeTheFormatsMarks() throws Exception {
        activity.findViewById(R.id.rb_wifi).performClick();
        type(R.id.et_title, "Cafe;2,\"A\"");
        type(R.id.et_password, "a:b\\c");
        // Each of ; , " : and \ gets a backslash in front. For example Cafe;2,"A" becomes
        // Cafe\;2\,\"A\" and a:b\c becomes a:b\:b\\c in the payload.
        assertEquals("WIFI:S:Cafe\\;2\\,\\\"A\\\";T:WPA;P:a\\:b\\\\c;;", generateAndSave());
    }

    @Test
    public void emptyFieldGivesItsToastAndNoCode() {
        activity.findViewById(R.id.btn_generate).performClick();
        // With the text field empty, generate only shows this toast. No dialog ever opens, so
        // getLatestDialog is null.
        assertEquals("请输入文本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedSaveGivesItsToast() throws Exception {
        // a file where the app's picture folder should be: the picture cannot be written
        assertTrue(new File(StorageUtil.getExternalDir(), activity.getString(R.string.app_name)).createNewFile());
        type(R.id.et_wenben, "text");
        activity.findViewById(R.id.btn_generate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // Runs the save work, which fails on the file in the folder's place and reports it with
        // this toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogWithATitleOpens() {
        TitledDialog dialog = new TitledDialog();
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.requireDialog().isShowing());
    }

    /** The app's dialogs have no title bar; the base class lets one have it. */
    public static final class TitledDialog extends CommonFragmentDialog {
        /**
         * Returning true takes the title branch of CommonFragmentDialog, which the app's own
         * dialogs never use.
         */
        @Override public boolean hasTitle() { return true; }
        @Override public int getLayoutId() { return R.layout.dialog_progress; }
        @Override public void viewCreated(View view, Bundle savedInstanceState) { }
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The next picture put into MediaStore lands in {@link #picture}. */
    private void expectPicture() {
        // A fresh stream for each save, so decodePicture sees only the latest picture's bytes.
        picture = new ByteArrayOutputStream();
        shadowOf(application.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ++saves), picture);
    }

    /**
     * Generate, save in the dialog, run the main looper so the write finishes, then return the
     * decoded text.
     */
    private String generateAndSave() throws Exception {
        expectPicture();
        activity.findViewById(R.id.btn_generate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return decodePicture();
    }

    /**
     * ImageIO reads the PNG and getRGB gives packed ARGB ints for ZXing. decode throws when no
     * code is found, which fails the test rather than returning null.
     */
    private String decodePicture() throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture.toByteArray()));
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
