package app.ui

import android.os.SystemClock
import android.view.View

// Ignores clicks that come within `interval` milliseconds of the last accepted one
class SafeClickListener(
    private val interval: Long = 600,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // The comparison is strict. With 600, clicks at 1000 and 1700 pass, while one at 1500 is
        // dropped and does not reset the timer.
        if (currentClickTime - lastClickTime > interval) {
            lastClickTime = currentClickTime
            onSafeClick(view)
        }
    }
}
