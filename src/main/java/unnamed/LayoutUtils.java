/*
 * Shows a confirmation dialog with a fixed title and question and runs the caller's action when
 * the user confirms.
 */
package unnamed;

import android.app.Activity;
import com.evravio.qr.ewmkszs.baidu.LaserCommonTipDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** Asks the user to confirm; confirm closes the dialog and runs the action, cancel only closes it. */
    public static void showConfirmDialog(Activity activity, Function0<Unit> action) {
        LaserCommonTipDialog dialog = new LaserCommonTipDialog(activity, "提示", "确定继续吗？");
        // The method reference adapts the Kotlin function to the listener, and the Unit it returns
        // is discarded.
        dialog.setOnConfirmListener(action::invoke);
        dialog.show();
    }
}
