// The views of layout activity_photo_preview as the kotlin-android-extensions plugin made them for an Activity:
// one extension property per id, looked up with findViewById (the plugin is gone from Kotlin 2).
package kotlinx.android.synthetic.main.activity_photo_preview

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.baidu.crop.CropView
import com.evravio.qr.ewmkszs.baidu.crop.FrameOverlayView

/**
 * Each of these getters calls findViewById on every read, so nothing is cached. A view is found
 * only while the Activity's current content holds that id, and every read searches the hierarchy
 * again.
 */
val Activity.tv_to_left: TextView get() = findViewById(R.id.tv_to_left)
val Activity.tv_corp_photo: TextView get() = findViewById(R.id.tv_corp_photo)
val Activity.tv_agin_shoot: TextView get() = findViewById(R.id.tv_agin_shoot)
val Activity.tv_wate_matermark: TextView get() = findViewById(R.id.tv_wate_matermark)
val Activity.ly_complte: LinearLayout get() = findViewById(R.id.ly_complte)
val Activity.tv_immediate_verification: TextView get() = findViewById(R.id.tv_immediate_verification)
val Activity.complte_next: TextView get() = findViewById(R.id.complte_next)
val Activity.complte_dui: TextView get() = findViewById(R.id.complte_dui)
val Activity.rl_top: RelativeLayout get() = findViewById(R.id.rl_top)
val Activity.iv_delete: ImageView get() = findViewById(R.id.iv_delete)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
/**
 * The declared type must match the class of the view under that id, because the value is cast to
 * it when read. A mismatch fails with ClassCastException.
 */
val Activity.imgs_viewpager: ViewPager2 get() = findViewById(R.id.imgs_viewpager)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_back_photo: ImageView get() = findViewById(R.id.iv_back_photo)
val Activity.iv_next_photo: ImageView get() = findViewById(R.id.iv_next_photo)
val Activity.tv_copy: TextView get() = findViewById(R.id.tv_copy)
val Activity.iv_corp_colse: ImageView get() = findViewById(R.id.iv_corp_colse)
val Activity.iv_corp_complate: ImageView get() = findViewById(R.id.iv_corp_complate)
val Activity.tv_to_left_one: TextView get() = findViewById(R.id.tv_to_left_one)
val Activity.iv_left_colse: ImageView get() = findViewById(R.id.iv_left_colse)
val Activity.iv_left_complate: ImageView get() = findViewById(R.id.iv_left_complate)
val Activity.tv_to_left_one_action: TextView get() = findViewById(R.id.tv_to_left_one_action)
val Activity.tv_photo_number: TextView get() = findViewById(R.id.tv_photo_number)
val Activity.fy_imags: FrameLayout get() = findViewById(R.id.fy_imags)
val Activity.ly_selector_index: LinearLayout get() = findViewById(R.id.ly_selector_index)
val Activity.ly_buttom: LinearLayout get() = findViewById(R.id.ly_buttom)
val Activity.fl_crop: FrameLayout get() = findViewById(R.id.fl_crop)
val Activity.ry_corp: RelativeLayout get() = findViewById(R.id.ry_corp)
/**
 * CropView and FrameOverlayView are view classes of the app's crop package, so the layout has to
 * declare these classes, or subclasses of them, under these ids.
 */
val Activity.crop_view: CropView get() = findViewById(R.id.crop_view)
val Activity.overlay_view: FrameOverlayView get() = findViewById(R.id.overlay_view)
val Activity.nv_img_two: LinearLayout get() = findViewById(R.id.nv_img_two)
val Activity.ry_to_left: RelativeLayout get() = findViewById(R.id.ry_to_left)
/**
 * These extend any Activity, so they compile on every screen. R.id values are app-wide, so a
 * screen whose layout reuses an id name gets that layout's view back.
 */
val Activity.iv_one: ImageView get() = findViewById(R.id.iv_one)
val Activity.iv_two: ImageView get() = findViewById(R.id.iv_two)
