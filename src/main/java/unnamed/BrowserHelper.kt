/*
 * Opens the app's web screen from any Context, passing url, title and type as intent extras under
 * those keys.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.evravio.qr.ewmkszs.web.HtmlActivityJS

object BrowserHelper {
    /** Opens [url] in the app's web screen. */
    fun open(context: Context, url: String, title: String, type: Int) {
        context.startActivity(
            Intent(context, HtmlActivityJS::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("type", type)
        )
    }
}
