/*
 * Reads colorAccent through the view's own resources, without a theme, each time it is called.
 */
package unnamed

import android.widget.TextView
import com.evravio.qr.ewmkszs.R

/** Marks a toggle label as switched on: it takes the accent colour. */
fun TextView.applyToggledState() {
    setTextColor(resources.getColor(R.color.colorAccent))
}
