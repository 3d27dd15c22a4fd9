/*
 * Tests photo translation: the camera screen, its language dialog, the album and the result screen
 * TranslateNextActivity. setUp starts a local HTTP server, draws two printed lines into a
 * temporary PNG and sets that file as the picture PictureCamera returns. The path is also kept in
 * a static field, so the Gallery provider can list it. Screens hand off by request codes, 998 to
 * the next screen and 700 to the album. Results come back as 996 and 701, which the tests deliver
 * to the camera by hand.
 */
package com.evravio.qr.ewmkszs.activity.pzfy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.PictureCamera;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.translate.TranslationDialog;
import com.evravio.qr.ewmkszs.translate.WheelView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServers;

/** Photo translation (J12): the camera screen, its language dialog and album, and the next screen, on the stub servers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslateCameraActivityTest {
    private HttpServer servers;
    /**
     * Static because Robolectric creates Gallery from its class alone, with no way to reach the
     * test instance. setUp sets it before any query.
     */
    private static String picture;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
        System.setProperty("app.host", StubServers.hostOf(servers));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        picture = printedLines("HELLO WORLD", "GOOD MORNING").getPath();
        // A captured photo is expected to hold this file's bytes.
        System.setProperty(PictureCamera.PICTURE_PROPERTY, picture);
    }

    @After
    public void tearDown() {
        System.clearProperty("app.host");
        System.clearProperty(PictureCamera.PICTURE_PROPERTY);
        servers.stop(0);
    }

    @Test
    public void captureWithTheChosenPairShowsTheTextAndItsTranslation() {
        TranslateCameraActivity camera = Robolectric.buildActivity(TranslateCameraActivity.class).setup().get();
        // Runs the work posted during start-up before the dialog is opened.
        ShadowLooper.idleMainLooper();
        camera.findViewById(R.id.ly_translation).performClick();
        ShadowLooper.idleMainLooper();
        // translationDialog is read straight from the screen's field.
        View dialog = camera.translationDialog.requireView();
        WheelView from = dialog.findViewById(R.id.ry_form);
        WheelView to = dialog.findViewById(R.id.ry_to);
        // One third of the wheel's height moves it one row down here.
        from.scrollTo(0, from.getHeight() / 3); // 自动检测 -> 英语
        to.scrollTo(0, to.getHeight() / 3); // 英语 -> 中文
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("英语", ((TextView) camera.findViewById(R.id.tv_form)).getText().toString());
        assertEquals("中文", ((TextView) camera.findViewById(R.id.tv_to)).getText().toString());

        camera.findViewById(R.id.take_photo_button).performClick();
        // The picture is taken on another thread, so this waits for the result screen's intent.
        ShadowActivity.IntentForResult next = nextScreen(camera);
        assertEquals(998, next.requestCode);
        // The screen passes language codes, "en" and "zh", for the chosen names, and the target's
        // display name as toTxt.
        assertEquals("en", next.intent.getStringExtra("from"));
        assertEquals("zh", next.intent.getStringExtra("to"));
        assertEquals("中文", next.intent.getStringExtra("toTxt"));
        assertTrue(new File(next.intent.getStringExtra("photos")).length() > 0);

        TranslateNextActivity result = Robolectric.buildActivity(TranslateNextActivity.class, next.intent).setup().get();
        TextView translation = result.findViewById(R.id.tv_translation);
        // The source text and translation arrive from the server on other threads; a non-empty
        // translation marks the end.
        waitFor(() -> translation.length() > 0);
        assertEquals("HELLO WORLD\nGOOD MORNING", ((TextView) result.findViewById(R.id.tv_source_text)).getText().toString());
        // Each source line comes back translated on its own line, prefixed with the target code in
        // brackets.
        assertEquals("[zh] HELLO WORLD\n[zh] GOOD MORNING", translation.getText().toString());

        result.findViewById(R.id.tv_complete).performClick();
        assertEquals(996, shadowOf(result).getResultCode());
        // 996 from the result screen, delivered to the camera by hand, makes the camera finish
        // too.
        shadowOf(camera).receiveResult(next.intent, 996, null);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void albumPictureGoesToTheNextScreen() throws Exception {
        // Registered under the MediaStore authority, so the album's query reaches Gallery and
        // lists the picture.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        TranslateCameraActivity camera = Robolectric.buildActivity(TranslateCameraActivity.class).setup().get();
        camera.findViewById(R.id.album_button).performClick();
        ShadowActivity.IntentForResult album = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(700, album.requestCode);

        TransPhotoAlbumActivity picker = Robolectric.buildActivity(TransPhotoAlbumActivity.class, album.intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView photos = picker.findViewById(R.id.rv_photo_album);
        // getChildAt(0) is the first laid-out row, the only picture Gallery lists.
        photos.getChildAt(0).findViewById(R.id.iv_choose_state).performClick();
        picker.findViewById(R.id.tv_next_step).performClick();
        assertEquals(701, shadowOf(picker).getResultCode());
        shadowOf(camera).receiveResult(album.intent, 701, shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult next = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(TranslateNextActivity.class.getName(), next.intent.getComponent().getClassName());
        // the album hands on its copy of the picked picture
        assertArrayEquals(Files.readAllBytes(Paths.get(picture)), Files.readAllBytes(Paths.get(next.intent.getStringExtra("photos"))));
        // The language dialog was never used, so the starting pair auto to en goes through.
        assertEquals("auto", next.intent.getStringExtra("from"));
        assertEquals("en", next.intent.getStringExtra("to"));
    }

    @Test
    public void shutterBeforeTheCameraIsReadyDoesNothing() {
        // Only create() runs, never start or resume, so the camera is not ready and the shutter
        // starts nothing.
        TranslateCameraActivity camera = Robolectric.buildActivity(TranslateCameraActivity.class).create().get();
        camera.findViewById(R.id.take_photo_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(camera).getNextStartedActivityForResult());
    }

    @Test
    public void languageDialogComesBackAfterARotation() {
        ActivityController<TranslateCameraActivity> controller = Robolectric.buildActivity(TranslateCameraActivity.class).setup();
        controller.get().findViewById(R.id.ly_translation).performClick();
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // findFirst().get() throws if the dialog was not restored, failing the test.
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof TranslationDialog).findFirst().get();
        assertTrue(dialog.requireDialog().isShowing());
        assertNotNull(dialog.requireView().findViewById(R.id.ry_to));
    }

    @Test
    public void languageDialogOpensAgainAfterBackOnThePairItShows() {
        TranslateCameraActivity camera = Robolectric.buildActivity(TranslateCameraActivity.class).setup().get();
        camera.findViewById(R.id.ly_translation).performClick();
        ShadowLooper.idleMainLooper();
        WheelView from = camera.translationDialog.requireView().findViewById(R.id.ry_form);
        from.scrollTo(0, from.getHeight() / 3); // 自动检测 -> 英语, then left with back
        camera.translationDialog.requireDialog().cancel(); // back, or a touch outside
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the guard against double taps too
        camera.findViewById(R.id.ly_translation).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(camera.translationDialog.requireDialog().isShowing());
        camera.translationDialog.requireView().findViewById(R.id.tv_confirm).performClick();
        // The cancelled scroll does not carry over: confirming the reopened dialog keeps the pair
        // it shows.
        assertEquals("自动检测", ((TextView) camera.findViewById(R.id.tv_form)).getText().toString());
    }

    private static ShadowActivity.IntentForResult nextScreen(TranslateCameraActivity camera) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The intent is kept by assigning inside the lambda, because
        // getNextStartedActivityForResult takes it off the queue.
        waitFor(() -> (next[0] = shadowOf(camera).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (the camera and the servers answer on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // A one-minute wall-clock limit. The loop idles the main looper and yields, without
        // sleeping, between checks.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    /** A picture of printed lines, black on white in a large font. */
    private static File printedLines(String... lines) throws Exception {
        // Height is 160 per line plus 80, e.g. 400 px for two lines. Baselines fall at 160 and
        // 320, and 96 px text fits each 160 px row.
        Bitmap bitmap = Bitmap.createBitmap(1200, 160 * lines.length + 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 160 * (i + 1), paint);
        }
        // Written to the default temporary directory; the test does not delete it.
        File file = File.createTempFile("lines", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery: one picture, the printed lines. */
    public static final class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            // One row, whatever the query: the path setUp stored.
            cursor.addRow(new Object[] {picture});
            return cursor;
        }

        /**
         * The other provider methods only satisfy ContentProvider; writes change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
