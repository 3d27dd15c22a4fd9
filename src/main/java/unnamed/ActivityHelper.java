/*
 * Static helpers that screens call before acting. requestPermissions checks the permissions itself
 * and turns to a PermissionRequester, passing the whole array, only when one is missing. Its
 * action runs only when every result comes back granted. The two permission getters supply the
 * arrays it takes, and adjustBottomPadding keeps a view's bottom padding clear of the navigation
 * bar.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What the screens do before an action: the entry gate, runtime permissions, and room for the navigation bar. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The gate feature entries and saves pass through; it runs the action. */
    public static void runAfterCheck(Activity activity, Function0<Unit> action) {
        // This invokes the action at once on the calling thread.
        action.invoke();
    }

    /** Runs onGranted once all the permissions are granted, asking the user for those that are not. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, Function0<Unit> onGranted) {
        // When all are granted, including when the array is empty, onGranted runs synchronously
        // and no request is made.
        if (isGranted(activity, permissions)) {
            onGranted.invoke();
            return;
        }
        new PermissionRequester(activity).setPermissionNames(permissions).requestPermissions(results -> {
            for (PermissionResult result : results) {
                // A single null or denied result ends the callback, so onGranted does not run and
                // nothing else is told.
                if (result == null || !result.isGranted()) {
                    return;
                }
            }
            onGranted.invoke();
        });
    }

    private static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static String[] cameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /** Reading the gallery; below Android 10 writing to it too. */
    public static String[] storagePermissions() {
        // The thresholds work out as follows: API 33 and up asks only for image reads, API 29 to
        // 32 for the broad read permission, and older versions for both read and write.
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Pads the bottom of view by the navigation bar that lies over it. */
    public static void adjustBottomPadding(Activity activity, View view) {
        // The padding is captured once, so each insets dispatch adds the bar to the original
        // padding instead of piling it onto its own earlier result.
        int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom + bars.bottom);
            // The insets are returned unconsumed so that children still receive them.
            return insets;
        });
        // This asks for a fresh dispatch so the listener runs even if the insets were already
        // applied.
        ViewCompat.requestApplyInsets(view);
    }
}
