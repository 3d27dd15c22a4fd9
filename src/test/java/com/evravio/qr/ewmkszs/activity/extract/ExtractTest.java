/*
 * Runs the camera, album, preview and text-recognition screens end to end for content types 2, 12
 * and 13, passed as the contentType extra. Each test starts a local HTTP server on a free port and
 * puts its host in the "app.host" property. The camera returns the file named in
 * "camera.stub.picture", which capture sets before opening the camera. Pictures are drawn with the
 * Android canvas under native graphics, so the recognizer sees real pixels. Camera and recognition
 * answer on other threads, so tests poll with waitUntil. waitUntil idles the main looper between
 * checks, and startedBy takes each started intent off the queue in order.
 */
package com.evravio.qr.ewmkszs.activity.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.adapter.LaserPhotoPreviewAdapter;
import com.evravio.qr.ewmkszs.baidu.LaserIdentifyTextDialog;
import com.evravio.qr.ewmkszs.baidu.LaserProgressDialog;
import com.evravio.qr.ewmkszs.bean.WordsResultBean;
import com.evravio.qr.ewmkszs.dao.Photo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/**
 * Photo to text (J9), test-paper analysis (J10) and the business licence check (J11), from the camera (or the album)
 * through the preview and the OCR stand-in, which reads pictures drawn here with tesseract.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtractTest {
    /**
     * Holds the drawn pictures; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port, and hostOf gives the address the property needs.
        server = StubServers.start(0);
        // The screens send their requests to this host, as
        // serverDownShowsTheErrorAndClosesTheProgress shows by pointing it at a stopped server.
        System.setProperty("app.host", StubServers.hostOf(server));
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so neither the camera nor the album stops to ask.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        // Both properties are cleared so the next test starts without them.
        System.clearProperty("app.host");
        System.clearProperty("camera.stub.picture");
        server.stop(0);
    }

    @Test
    public void photoToTextShowsTheRecognizedTextCopiesAndSavesIt() throws IOException {
        PhotoPreviewActivity preview = capture(2, "The quick brown fox", "jumps over the lazy dog");
        // Registered before the click, so both the showing and the closing of the progress dialog
        // are seen.
        boolean[] progress = watchProgress(preview);
        preview.findViewById(R.id.ly_complte).performClick();
        LaserIdentifyTextDialog dialog = textDialog(preview);
        String text = content(dialog);
        assertTrue(text, text.contains("quick brown fox") && text.contains("lazy dog"));
        // The progress dialog must have closed after the result dialog appeared.
        waitUntil(() -> progress[1]);

        dialog.requireView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the dialog's text on the clipboard as the first item.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.requireView().findViewById(R.id.ly_complte).performClick();
        // The dialog's finish button ends the preview with the result that closes every screen of
        // the flow.
        waitUntil(preview::isFinishing);
        assertEquals(CameraNewActivity.RESULT_CODE_CLOSE_ALL_ACTIVITIES, shadowOf(preview).getResultCode());
    }

    @Test
    public void albumPagesAreShownInPageOrderAndTheDialogLeadsThePager() throws IOException {
        // the first page takes the OCR longer, so its answer comes last
        File chinese = picture("今天天气很好", "我们去公园散步", "晚上回家吃饭", "明天继续学习", "周末一起看书", "大家都很开心");
        File english = picture("Second page", "written in English");
        // Registering under "media" makes the album's query return these two files in this order.
        ShadowContentResolver.registerProviderInternal("media", new Gallery(chinese, english));
        CameraNewActivity camera = open(CameraNewActivity.class, new Intent().putExtra("contentType", 2));
        camera.findViewById(R.id.album_button).performClick();
        // Takes the album intent off the queue, so the next startedBy(camera) call gives the
        // preview intent.
        Intent toAlbum = startedBy(camera);
        PhotoAlbumActivity album = open(PhotoAlbumActivity.class, toAlbum);
        RecyclerView grid = album.findViewById(R.id.rv_photo_album);
        for (int i = 0; i < 2; i++) {
            // Picks grid positions 0 and 1, that is both pictures, in the order Gallery lists
            // them.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_choose_state).performClick();
        }
        assertEquals("已选择图片2张", ((TextView) album.findViewById(R.id.tv_selector_number)).getText().toString());
        album.findViewById(R.id.tv_next_step).performClick();
        idle();
        // 701 is the album's result code for a finished selection.
        assertEquals(701, shadowOf(album).getResultCode());
        // Robolectric does not pass results between screens built on their own, so the album's
        // result is delivered to the camera by hand.
        shadowOf(camera).receiveResult(toAlbum, 701, shadowOf(album).getResultIntent());
        PhotoPreviewActivity preview = open(PhotoPreviewActivity.class, startedBy(camera));

        preview.findViewById(R.id.ly_complte).performClick();
        LaserIdentifyTextDialog dialog = textDialog(preview);
        assertTrue(content(dialog), content(dialog).contains("今天天气很好"));
        // Next photo in the dialog shows the second page's text and moves the pager to item 1.
        dialog.requireView().findViewById(R.id.iv_next_photo).performClick();
        idle();
        assertTrue(content(dialog), content(dialog).contains("Second page"));
        assertEquals(1, ((ViewPager2) preview.findViewById(R.id.imgs_viewpager)).getCurrentItem());
    }

    @Test
    public void albumPhotoGoneBeforeTheNextStepIsLeftOut() throws IOException {
        File gone = picture("Gone page");
        ShadowContentResolver.registerProviderInternal("media", new Gallery(picture("Kept page"), gone));
        PhotoAlbumActivity album = open(PhotoAlbumActivity.class, new Intent().putExtra("contentType", 2));
        RecyclerView grid = album.findViewById(R.id.rv_photo_album);
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_choose_state).performClick();
        }
        // The file is deleted after it was picked but before the next step, so the Photo in the
        // result lists only the kept one.
        assertTrue(gone.delete());
        album.findViewById(R.id.tv_next_step).performClick();
        idle();
        assertEquals(701, shadowOf(album).getResultCode());
        Photo photo = shadowOf(album).getResultIntent().getParcelableExtra("photos");
        assertEquals(1, photo.getImages().size());
    }

    @Test
    public void closingTheSelectionModeDropsItsRotationFromThePager() throws IOException {
        PhotoPreviewActivity preview = capture(2, "Rotate me");
        String before = pages(preview).get(0);
        // The first click opens the selection mode; the second performs its rotation, which writes
        // a new file and so changes the page path.
        preview.findViewById(R.id.tv_to_left_one).performClick();
        preview.findViewById(R.id.tv_to_left_one_action).performClick();
        waitUntil(() -> !before.equals(pages(preview).get(0)));
        // Closing the mode puts the original path back, so the pager again holds only before.
        preview.findViewById(R.id.iv_left_colse).performClick();
        assertEquals(List.of(before), pages(preview));
    }

    @Test
    public void rotateTurnsThePageAndDeletingTheLastPageClosesThePreview() throws IOException {
        PhotoPreviewActivity preview = capture(2, "Rotate me");
        String before = pages(preview).get(0);
        Bitmap original = BitmapFactory.decodeFile(before);
        preview.findViewById(R.id.tv_to_left).performClick();
        waitUntil(() -> !before.equals(pages(preview).get(0)));
        Bitmap turned = BitmapFactory.decodeFile(pages(preview).get(0));
        // A quarter turn swaps the sides: one line gives a 1080 by 270 picture, which becomes 270
        // by 1080.
        assertEquals(original.getWidth(), turned.getHeight());
        assertEquals(original.getHeight(), turned.getWidth());

        preview.findViewById(R.id.iv_delete).performClick();
        // Deleting the only page empties the list and finishes the preview.
        assertTrue(pages(preview).isEmpty());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void serverDownShowsTheErrorAndClosesTheProgress() throws IOException {
        PhotoPreviewActivity preview = capture(2, "Nobody reads this");
        // The second server only reserves a real port; stopping it leaves a host where connections
        // are refused.
        HttpServer down = StubServers.start(0);
        System.setProperty("app.host", StubServers.hostOf(down));
        down.stop(0);
        boolean[] progress = watchProgress(preview);
        preview.findViewById(R.id.ly_complte).performClick();
        waitUntil(() -> progress[1]);
        assertEquals("服务异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testPaperShowsItsLinesInTheTextDialog() throws IOException {
        PhotoPreviewActivity preview = capture(12, "Question one", "Answer in full");
        preview.findViewById(R.id.ly_complte).performClick();
        String text = content(textDialog(preview));
        // For type 12 each recognized line appears followed by a space and a newline.
        assertTrue(text, text.contains("Question one \n") && text.contains("Answer in full \n"));
    }

    @Test
    public void licencePictureGivesTheCheckScreenWithItsFields() throws IOException {
        // The lines use ASCII colons, and the check screen must show each field with a full-width
        // colon instead, e.g. "法人: X" becomes "法人：X".
        PhotoPreviewActivity preview = capture(13, "单位名称: 星光科技有限公司", "社会信用代码: 91110108551234567X",
                "法人: 王小明", "地址: 北京市海淀区中关村大街1号", "类型: 有限责任公司");
        boolean[] progress = watchProgress(preview);
        preview.findViewById(R.id.tv_immediate_verification).performClick();
        // The check screen is started once recognition answers on another thread, so the test
        // polls for its intent.
        waitUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent toCheck = startedBy(preview);
        CheckResultActivity check = open(CheckResultActivity.class, toCheck);
        String shown = ((TextView) check.findViewById(R.id.tv_photo_result_message)).getText().toString();
        for (String line : new String[] {"单位名称：星光科技有限公司", "社会信用代码：91110108551234567X", "法人：王小明",
                "地址：北京市海淀区中关村大街1号", "类型：有限责任公司"}) {
            assertTrue(shown, shown.contains(line));
        }
        // The progress dialog has already closed by the time the check screen is up.
        assertTrue(progress[1]);

        check.findViewById(R.id.tv_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_tip_cancel).performClick();
        // Cancel closes only the confirm dialog; the check screen stays open.
        assertFalse(confirm.isShowing() || check.isFinishing());
        check.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confirm).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckResultActivity.RESULT_SAVED, shadowOf(check).getResultCode());
        assertTrue(check.isFinishing());
        // After a save, the preview passes on the close-all result and finishes.
        shadowOf(preview).receiveResult(toCheck, CheckResultActivity.RESULT_SAVED, null);
        assertEquals(CameraNewActivity.RESULT_CODE_CLOSE_ALL_ACTIVITIES, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void licencePictureThatCannotBeCompressedClosesTheProgress() {
        // The file is never created, so compressing it fails. The progress dialog still closes and
        // no check screen is started.
        File missing = new File(folder.getRoot(), "missing.png");
        Photo photo = new Photo(new ArrayList<>(List.of(missing.getPath())));
        PhotoPreviewActivity preview = open(PhotoPreviewActivity.class,
                new Intent().putExtra("photos", photo).putExtra("contentType", 13));
        boolean[] progress = watchProgress(preview);
        preview.findViewById(R.id.tv_immediate_verification).performClick();
        waitUntil(() -> progress[1]);
        assertNull(shadowOf(preview).peekNextStartedActivity());
    }

    @Test
    public void textDialogComesBackWithItsTextsAfterARotation() {
        // page.png is never written; the test needs the text dialog, not recognition.
        Photo photo = new Photo(new ArrayList<>(List.of(new File(folder.getRoot(), "page.png").getPath())));
        ActivityController<PhotoPreviewActivity> controller = Robolectric.buildActivity(PhotoPreviewActivity.class,
                new Intent().putExtra("photos", photo).putExtra("contentType", 2)).setup();
        new LaserIdentifyTextDialog(controller.get(), List.of(new WordsResultBean("第一页"), new WordsResultBean("第二页")))
                .showDialog(controller.get().getSupportFragmentManager());
        idle();
        // recreate destroys and rebuilds the screen. The fragment manager restores the dialog,
        // which must come back showing the first page and a total of 2.
        controller.recreate();
        LaserIdentifyTextDialog dialog = textDialog(controller.get());
        assertEquals("第一页", content(dialog));
        assertEquals(2, dialog.getTotalCount());
    }

    /** Opens the camera for the content type, takes the picture of these lines and opens the preview it starts. */
    private PhotoPreviewActivity capture(int contentType, String... lines) throws IOException {
        // Set before the camera opens, so the shutter takes this picture.
        System.setProperty("camera.stub.picture", picture(lines).getPath());
        CameraNewActivity camera = open(CameraNewActivity.class, new Intent().putExtra("contentType", contentType));
        camera.findViewById(R.id.take_photo_button).performClick();
        // The camera saves on its own thread, so the test polls until the preview intent is
        // queued.
        waitUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        return open(PhotoPreviewActivity.class, startedBy(camera));
    }

    /** A white picture with the lines printed large in black. */
    private File picture(String... lines) throws IOException {
        // Height is 160 plus 110 per line, e.g. 380 px for two lines. Baselines sit at 130, 240
        // and so on, 60 px from the left, so 56 px text fits in each 110 px row.
        Bitmap bitmap = Bitmap.createBitmap(1080, 160 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 130 + 110 * i, paint);
        }
        // Created inside the rule's folder, so it goes when the test ends.
        File file = File.createTempFile("page", ".png", folder.getRoot());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the idle then runs work those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent startedBy(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, while the waits use
        // peekNextStartedActivity, which leaves it there.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The pages the preview's pager shows (the adapter holds the screen's own list). */
    private static List<String> pages(PhotoPreviewActivity preview) {
        return ((LaserPhotoPreviewAdapter) ((ViewPager2) preview.findViewById(R.id.imgs_viewpager)).getAdapter()).getData();
    }

    private static LaserIdentifyTextDialog textDialog(PhotoPreviewActivity preview) {
        // One-element array so the lambda can hand back the fragment it found.
        LaserIdentifyTextDialog[] found = new LaserIdentifyTextDialog[1];
        waitUntil(() -> {
            for (Fragment fragment : preview.getSupportFragmentManager().getFragments()) {
                // A dialog still being added has no view yet, so it is skipped until its view
                // exists.
                if (fragment instanceof LaserIdentifyTextDialog && fragment.getView() != null) {
                    found[0] = (LaserIdentifyTextDialog) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String content(LaserIdentifyTextDialog dialog) {
        return ((EditText) dialog.requireView().findViewById(R.id.et_content)).getText().toString();
    }

    /** [shown, closed after it was shown] of the screen's progress dialog, from now on. */
    private static boolean[] watchProgress(PhotoPreviewActivity preview) {
        // progress[0] becomes true when a LaserProgressDialog starts. progress[1] becomes true
        // only when one stops after that. With |= each flag stays true once set.
        boolean[] progress = new boolean[2];
        preview.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager manager, Fragment fragment) {
                progress[0] |= fragment instanceof LaserProgressDialog;
            }

            @Override
            public void onFragmentStopped(FragmentManager manager, Fragment fragment) {
                progress[1] |= progress[0] && fragment instanceof LaserProgressDialog;
            }
        }, false);
        return progress;
    }

    private static void idle() {
        // idleFor moves the looper clock on a second, so posts delayed up to a second also run
        // each round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds (the OCR and the camera work on their own threads). */
    private static void waitUntil(BooleanSupplier condition) {
        // A one-minute wall-clock limit. Each round idles the main looper and sleeps 50 ms so the
        // worker threads can finish and post back.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** The media store with these pictures in it. */
    private static final class Gallery extends ContentProvider {
        /**
         * The rows query returns, in this order.
         */
        private final File[] pictures;

        Gallery(File... pictures) {
            this.pictures = pictures;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One "_data" column with each file's path; the projection, selection and sort order
            // are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            for (File picture : pictures) {
                cursor.addRow(new Object[] {picture.getPath()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Read-only: writes change nothing and report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
