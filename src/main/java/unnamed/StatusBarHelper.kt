/*
 * The two functions are independent. applyTopPadding makes the status bar transparent and pads the
 * title bar, while setLightMode only switches the icon colour. setLightMode passes light straight
 * to statusBarDarkFont, so true means dark icons.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** The screens draw under a transparent status bar; their title bars make room for it. */
object StatusBarHelper {

    /** Makes the status bar transparent and pads [titleBar] by its height. */
    fun applyTopPadding(activity: Activity, titleBar: View) {
        ImmersionBar.with(activity).transparentStatusBar().init()
        ImmersionBar.setTitleBar(activity, titleBar)
    }

    /** Dark status-bar icons for a light screen when [light], light icons otherwise. */
    fun setLightMode(activity: Activity, light: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(light).init()
    }
}
