/*
 * Ends the preview: it hides the progress dialog, sets the isrefresh preference, and returns
 * CameraNewActivity.RESULT_CODE_CLOSE_ALL_ACTIVITIES with an empty intent before finishing.
 */
package com.evravio.qr.ewmkszs.activity.extract

import android.content.Intent

import unnamed.SpUtil

// 保存并完成任务类：设置刷新标记并返回结果后关闭页面
internal class SaveAndFinishTask(private val activity: PhotoPreviewActivity) {
    fun execute() {
        activity.hideProgressDialog()
        // The flag and result code 999 are set before finish() closes the page.
        SpUtil.put("isrefresh", true)
        activity.setResult(CameraNewActivity.RESULT_CODE_CLOSE_ALL_ACTIVITIES, Intent())
        activity.finish()
    }
}
