/*
 * A plain dialog built in its constructor. The layout, title and message are set once, and cancel
 * only dismisses. Confirm dismisses and then calls the listener, if any. The listener is read at
 * click time, so it may be set after construction.
 */
package com.evravio.qr.ewmkszs.baidu

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.evravio.qr.ewmkszs.R

/** A tip with a title, a message, cancel and confirm; confirm closes it and tells the listener. */
open class LaserCommonTipDialog(context: Context, title: String, message: String) : Dialog(context) {
    private var listener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    init {
        setContentView(R.layout.dialog_common_tip)
        findViewById<TextView>(R.id.tv_tip_title).text = title
        setMessage(message)
        findViewById<TextView>(R.id.tv_tip_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_tip_confirm).setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    /**
     * Can be called again to change the message while the dialog is shown.
     */
    fun setMessage(message: String) {
        findViewById<TextView>(R.id.tv_tip_message).text = message
    }
}
