/*
 * Wraps a view's click listener with a per-view time gate.
 */
package unnamed

import android.os.SystemClock
import android.view.View

/** Binds clicks and drops the ones that come too soon after the last, so a double tap acts once. */
object ClickHelper {
    private const val INTERVAL_MS = 500L

    fun interface ClickListener {
        fun onClick()
    }

    fun bind(view: View, listener: ClickListener) {
        // Starting at minus the interval lets the first click pass, and each bind keeps its own
        // lastClick. For example, clicks at 1000 and 1300 ms run once, and 1600 runs again.
        var lastClick = -INTERVAL_MS
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= INTERVAL_MS) {
                lastClick = now
                listener.onClick()
            }
        }
    }
}
