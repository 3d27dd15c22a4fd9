/*
 * Single-button variant of the shared tip dialog, with a fixed title and message.
 */
package unnamed

import android.content.Context
import android.view.View
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.baidu.LaserCommonTipDialog

/** Tells that no licence could be read from the picture; its one button closes it and tells the listener. */
class CheckFailDialog(context: Context) : LaserCommonTipDialog(context, "核验失败", "未能识别营业执照信息，请重新拍摄") {
    interface OnConfirmListener : LaserCommonTipDialog.OnConfirmListener

    init {
        // Hiding the cancel view leaves only the confirm button. The view can be found here
        // because the base constructor has already run.
        findViewById<View>(R.id.tv_tip_cancel).visibility = View.GONE
    }
}
