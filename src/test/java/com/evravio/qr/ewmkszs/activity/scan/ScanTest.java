/*
 * Drives scanning end to end under Robolectric. The camera is fed the PNG named by the
 * camera.stub.picture system property, and ScanActivity decodes it and starts ScanResultActivity;
 * each test then builds that screen from the started intent and checks it. Camera, decoder and
 * HTTP work runs on other threads, so every wait goes through await, which idles the main looper
 * and polls. The gallery path reads a real picture through the Gallery provider and the
 * MediaStoreImages shadow. System properties set by a test are cleared in clearSettings.
 */
package com.evravio.qr.ewmkszs.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.adapter.MediaAdapter;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServers;
import unnamed.ActivityHelper;

/** Scanning as the app joins it: ScanActivity (camera stand-in or gallery) to ScanResultActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanTest.MediaStoreImages.class)
public class ScanTest {
    /**
     * Holds the PNGs written by picture; JUnit deletes them after each test, so a file is only
     * valid inside the test that made it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * As on a device: activities get activity contexts (ScanActivity reads its display's rotation), and ML Kit is
     * started as its init provider in the manifest does at app start (Robolectric runs no manifest provider).
     */
    @Before
    public void startAsOnADevice() {
        // Set before any buildActivity call in the test, and cleared again after it so it does not
        // carry over to other test classes in the same JVM.
        System.setProperty("robolectric.createActivityContexts", "true");
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
    }

    /**
     * System properties are JVM-wide and outlive a test. A leftover camera.stub.picture or
     * app.host would point the next test's camera or HTTP calls at a stale file or a stopped
     * server.
     */
    @After
    public void clearSettings() {
        System.clearProperty("robolectric.createActivityContexts");
        System.clearProperty("camera.stub.picture");
        System.clearProperty("app.host");
    }

    @Test
    public void cameraUrlCodeOpensUrlResultThatCopiesAndOpensIt() throws Exception {
        // A 300x300 QR centred in the 600x880 picture lands at (150,290), where the scan takes it;
        // false keeps QR mode.
        ScanResultActivity result = scanWithCamera(picture("https://example.com/a", BarcodeFormat.QR_CODE, 300, 300, true), false);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ly_url).getVisibility());
        // The screen shows the URL after its label, but the copy and open buttons use the bare
        // URL, as the clipboard and intent checks show.
        assertEquals("网址：https://example.com/a", text(result, R.id.tv_url));
        result.findViewById(R.id.tv_copy_url).performClick();
        assertEquals("https://example.com/a", clipboard());
        result.findViewById(R.id.tv_open_url).performClick();
        // Pops the intent the open button started; it must be a VIEW of the same URL.
        Intent view = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/a"), view.getData());
    }

    @Test
    public void cameraWifiCodeOpensWifiResultThatCopiesThePassword() throws Exception {
        // WIFI payload fields: T is the encryption type, S the network name and P the password.
        // The screen shows the name and type, and copies the password.
        ScanResultActivity result = scanWithCamera(picture("WIFI:T:WPA;S:HomeNet;P:secret123;;", BarcodeFormat.QR_CODE, 300, 300, true), false);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ly_wifi).getVisibility());
        assertEquals("名称：HomeNet", text(result, R.id.tv_wifi_name));
        assertEquals("加密方式：WPA加密", text(result, R.id.tv_wifi_way));
        result.findViewById(R.id.iv_copy_password).performClick();
        assertEquals("secret123", clipboard());
    }

    @Test
    public void cameraTextCodeOpensTextResultThatCopiesIt() throws Exception {
        // Content in neither URL nor WIFI form is shown in the text layout.
        ScanResultActivity result = scanWithCamera(picture("hello scanner", BarcodeFormat.QR_CODE, 300, 300, true), false);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ly_txt).getVisibility());
        assertEquals("内容：hello scanner", text(result, R.id.tv_txt));
        result.findViewById(R.id.tv_copy_txt).performClick();
        assertEquals("hello scanner", clipboard());
    }

    @Test
    public void codeOutsideTheScanFrameIsNotTaken() throws Exception {
        // A 200x200 code at the top-left corner (centred false) lies outside the region the scan
        // takes, so no result screen may start.
        System.setProperty("camera.stub.picture", picture("hello scanner", BarcodeFormat.QR_CODE, 200, 200, false).getPath());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Success here means nothing happens, so there is no await. The looper is pumped for a
        // fixed 1.5 seconds to give the camera and decoder threads time to work, then no started
        // intent is asserted.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void barcodeModeShowsTheProductFromTheProductServer() throws Exception {
        // Port 0 lets the system pick a free port; hostOf gives the host that the app reads from
        // app.host for its product lookup.
        HttpServer server = StubServers.start(0);
        try {
            System.setProperty("app.host", StubServers.hostOf(server));
            // An EAN-13 in a 300x120 box is centred at (150,380); true switches to barcode mode
            // before scanning.
            ScanResultActivity result = scanWithCamera(picture("6901234567892", BarcodeFormat.EAN_13, 300, 120, true), true);
            assertEquals(View.VISIBLE, result.findViewById(R.id.ly_bar).getVisibility());
            // The product fields are filled from the HTTP thread after the screen shows, so this
            // waits until tv_name is non-empty before reading any of them.
            await(() -> text(result, R.id.tv_name).isEmpty() ? null : true);
            assertEquals("商品名称：饮用天然水 550ml", text(result, R.id.tv_name));
            assertEquals("商品/品名：清泉", text(result, R.id.tv_brand));
            assertEquals("厂商：清泉饮品有限公司", text(result, R.id.tv_company));
            assertEquals("条形码：6901234567892", text(result, R.id.tv_bar));
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }

    @Test
    public void unknownResultTypeToastsAndCloses() {
        // Built directly with a scan_type the screen has no layout for, so no scan takes place.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtra("scan_type", "geo");
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        // The screen toasts and finishes itself during setup.
        assertEquals("未知的扫描类型", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void galleryPictureChosenFromTheMediaStoreDecodes() throws Exception {
        File code = picture("https://example.com/gallery", BarcodeFormat.QR_CODE, 300, 300, true);
        // Gallery reports this as the _size column, so the listed picture's size matches the real
        // file.
        Gallery.size = code.length();
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        // Registers Gallery under the media store authority, so queries against MediaStore reach
        // it.
        Robolectric.buildContentProvider(Gallery.class).create(media);
        // Content for row id 1 opens the generated file. Together with MediaStoreImages, this lets
        // the decoder read real pixels.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> open(code));
        ScanActivity scan = startScanActivity();
        Intent pick = openAlbum(scan);

        // Built from the intent ScanActivity started, so its result can be handed back with the
        // same request.
        ImageTypeScanActivity album = Robolectric.buildActivity(ImageTypeScanActivity.class, pick).setup().get();
        // Confirming before anything is selected is refused with a toast, and the screen stays
        // open.
        album.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        RecyclerView list = album.findViewById(R.id.recyclerView_iamge);
        // The media list fills off the main thread, so this waits until the adapter holds an item.
        await(() -> ((MediaAdapter) list.getAdapter()).getData().isEmpty() ? null : true);
        // A further second of looper time lets the list lay out its rows. Without it,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        album.findViewById(R.id.tv_confirm).performClick();
        assertTrue(album.isFinishing());

        // Hands the album's result back as onActivityResult would, which starts decoding the
        // chosen picture.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // URL content gives scan_type url, with the decoded text as scan_content.
        Intent started = await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals("url", started.getStringExtra("scan_type"));
        assertEquals("https://example.com/gallery", started.getStringExtra("scan_content"));
    }

    @Test
    public void galleryPictureWithoutCodeToasts() throws Exception {
        ScanActivity scan = startScanActivity();
        Intent pick = openAlbum(scan);
        // Null content gives a plain white 600x880 PNG with no code in it.
        File blank = picture(null, null, 0, 0, true);
        // Skips the album screen and answers with a file URI directly.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blank)));
        // Decoding runs off the main thread: wait for any toast, then check that it is the no-code
        // message.
        await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /**
     * Drains the main looper once so the tasks posted during start have run before the test clicks
     * or waits.
     */
    private ScanActivity startScanActivity() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    private static Intent openAlbum(ScanActivity scan) {
        // Grants the storage permissions up front so the album click goes straight to
        // ImageTypeScanActivity; the assertion fails early if anything else starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ActivityHelper.storagePermissions());
        scan.findViewById(R.id.btnAlbum).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(ImageTypeScanActivity.class.getName(), pick.getComponent().getClassName());
        return pick;
    }

    /** Points the camera at the picture, scans in QR or barcode mode and opens the result screen the scan starts. */
    private ScanResultActivity scanWithCamera(File picture, boolean barcodeMode) {
        // Set before startScanActivity so the camera work it starts uses this picture.
        System.setProperty("camera.stub.picture", picture.getPath());
        ScanActivity scan = startScanActivity();
        if (barcodeMode) {
            // Barcode mode is switched on through a dialog, and only its confirm button applies
            // it.
            scan.findViewById(R.id.btnBarcode).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confirm).performClick();
        }
        // A scan ends by starting ScanResultActivity with isBar telling the mode, while
        // ScanActivity finishes itself.
        Intent started = await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(ScanResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(barcodeMode, started.getBooleanExtra("isBar", false));
        assertTrue(scan.isFinishing());
        // Built from the started intent so the screen sees the same scan extras.
        return Robolectric.buildActivity(ScanResultActivity.class, started).setup().get();
    }

    /** A 600x880 white picture with the code (none for null content) in its middle or its top-left corner. */
    private File picture(String content, BarcodeFormat format, int width, int height, boolean centred) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 880, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (content != null) {
            BitMatrix code = new MultiFormatWriter().encode(content, format, width, height);
            // Centred: left = (600-300)/2 = 150 and top = (880-300)/2 = 290 for a 300x300 QR.
            // Otherwise the code starts at (0,0). The matrix's own size is used, as set by the
            // writer.
            int left = centred ? (600 - code.getWidth()) / 2 : 0, top = centred ? (880 - code.getHeight()) / 2 : 0;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    // Only set modules are painted black; the rest stays white.
                    if (code.get(x, y)) bitmap.setPixel(left + x, top + y, Color.BLACK);
                }
            }
        }
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel survives; the quality argument has no effect for
            // PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; if nothing was copied this throws and the test
        // fails.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Runs the main looper until the value is there; the camera, decoder and HTTP threads work meanwhile. */
    private static <T> T await(Supplier<T> value) {
        // Ten-second ceiling. Each round idles the main looper so posted results are delivered,
        // checks the value, then sleeps 20 ms so other threads can run.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Null means not yet; any non-null value ends the wait and is returned to the caller.
            if (result != null) return result;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only if the value stayed null for the whole ten seconds.
        throw new AssertionError("timed out");
    }

    private static InputStream open(File file) {
        try {
            // Wrapped so it can serve as an input-stream supplier, which cannot throw the checked
            // exception; a missing file fails the test.
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * MediaStore.Images.Media.getBitmap as Android has it (ML Kit's InputImage.fromFilePath reads gallery pictures
     * with it), in place of Robolectric's, which answers a blank 100x100 bitmap.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Opens the URI through the resolver, so the stream registered for the content URI is
            // what gets decoded. decodeStream gives null for data that is not an image.
            try (InputStream input = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(input);
            }
        }
    }

    /** The media store's list with one picture in it (id 1), as the gallery's provider answers. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before any query. It is static because Robolectric creates the provider
         * instance itself.
         */
        static long size;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets one row holding exactly the requested columns, whatever the URI,
            // selection or order.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = 1L; break;
                    case "_display_name": row[i] = "code.png"; break;
                    case "_data": row[i] = "/storage/emulated/0/Download/code.png"; break;
                    case "_size": row[i] = size; break;
                    case "mime_type": row[i] = "image/png"; break;
                    // Any column not listed is answered with 0L.
                    default: row[i] = 0L;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
