/*
 * Progress dialog that cannot be cancelled and keeps its counts in current and total. setProgress
 * may run before the view exists; showProgress then writes nothing, and viewCreated writes the
 * stored values once the view is made, so no update is lost. Before any call it reads "处理中 0/0".
 */
package com.evravio.qr.ewmkszs.baidu

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.dialog.CommonFragmentDialog

/** Modal "message current/total" shown while pages are copied or recognized; the screen closes it. */
class LaserProgressDialog @JvmOverloads constructor(context: Context, private val message: String = "处理中") :
    CommonFragmentDialog() {
    private var current = 0
    private var total = 0

    override fun getLayoutId(): Int = R.layout.dialog_progress

    /** Wraps its content. */
    override fun getWidthScale(): Float = 0f

    override fun isCancelable(): Boolean = false

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        showProgress()
    }

    /** Kept until the view exists when it comes earlier. */
    fun setProgress(current: Int, total: Int) {
        this.current = current
        this.total = total
        showProgress()
    }

    private fun showProgress() {
        // With the default message, setProgress(2, 5) shows "处理中 2/5".
        view?.findViewById<TextView>(R.id.tv_progress)?.text = "$message $current/$total"
    }
}
