// The views of layout activity_scan as the kotlin-android-extensions plugin (gone in Kotlin 2) made
// them: one property per view, looked up by its id.
package kotlinx.android.synthetic.main.activity_scan

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import com.evravio.qr.ewmkszs.R

/**
 * PreviewView is the CameraX view that shows the camera preview. Like the others, it is looked up
 * again on each read rather than held.
 */
val Activity.previewView: PreviewView get() = findViewById(R.id.previewView)
val Activity.btnBack: ImageView get() = findViewById(R.id.btnBack)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.ly_type: LinearLayout get() = findViewById(R.id.ly_type)
/**
 * btnQrCode and btnBarcode are declared as TextViews. A read casts to the declared type, so it
 * must match the layout's view class.
 */
val Activity.btnQrCode: TextView get() = findViewById(R.id.btnQrCode)
val Activity.btnBarcode: TextView get() = findViewById(R.id.btnBarcode)
val Activity.btnFlash: ImageView get() = findViewById(R.id.btnFlash)
val Activity.btnAlbum: TextView get() = findViewById(R.id.btnAlbum)
