/*
 * Writes permission warnings and errors to the Android log under the caller's tag.
 */
package unnamed;

import android.util.Log;

public final class PermissionLog {
    private PermissionLog() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
