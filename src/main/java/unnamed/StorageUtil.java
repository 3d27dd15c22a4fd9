/*
 * Chooses by API level: below Q it returns the shared external root, from Q on the app-specific
 * folder through AppGlobals.context. getExternalFilesDir can return null when shared storage is
 * not available, so from Q on the result may be null.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import java.io.File;

public final class StorageUtil {
    private StorageUtil() {
    }

    /**
     * A folder the app may write to: the shared storage root before Android 10 (with the storage
     * permission), the app's own external files folder from Android 10 on.
     */
    public static File getExternalDir() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Environment.getExternalStorageDirectory();
        }
        return AppGlobals.context.getExternalFilesDir(null);
    }
}
