/*
 * A single Robolectric test runs the whole startup path with native graphics, so the view tree is
 * really drawn. It checks nothing explicitly. It fails only if starting the servers, launching,
 * drawing or writing the image throws.
 */
package com.evravio.qr.ewmkszs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.StubServers;

/**
 * Starts the app in its host: the stub servers come up, app.host points the app at them, Robolectric launches
 * the manifest's launcher activity, and the screen it shows is saved to target/start.png.
 * Run by README's start command; surefire's default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer servers = StubServers.start(0);
        // Set before the activity is built, so the app's first request already goes to the stub
        // servers.
        System.setProperty("app.host", StubServers.hostOf(servers));
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            // The launch intent comes from the manifest, so the test follows whichever activity is
            // marked as launcher rather than naming one.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
            // Runs work posted to the main looper during setup, such as TaskRunner blocks, before
            // the screen is drawn.
            ShadowLooper.idleMainLooper();
            View screen = activity.getWindow().getDecorView();
            // visible() attached and laid out the decor view, so its size is the window's; a zero
            // width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + launcher.getName() + "; its screen is in " + png.getAbsolutePath());
        } finally {
            // Stopping in finally frees the servers even when launching or drawing fails.
            servers.stop(0);
        }
    }
}
