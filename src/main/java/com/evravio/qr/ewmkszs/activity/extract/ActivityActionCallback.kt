/*
 * Holds a navigation type and passes it to handleNavigationAction whenever invoked or when
 * runAction is called.
 */
package com.evravio.qr.ewmkszs.activity.extract

// 导航动作回调类：执行导航操作
internal class ActivityActionCallback(private val activity: PhotoPreviewActivity, private val type: Int) : () -> Unit {
    override fun invoke() {
        activity.handleNavigationAction(type)
    }

    fun runAction() {
        invoke()
    }
}
