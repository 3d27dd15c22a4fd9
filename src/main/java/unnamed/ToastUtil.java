/*
 * Uses AppGlobals.context, so callers need no activity to show a short toast.
 */
package unnamed;

import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String message) {
        Toast.makeText(AppGlobals.context, message, Toast.LENGTH_SHORT).show();
    }
}
