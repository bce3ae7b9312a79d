/*
 * Passes each touch event that reaches this layout's intercept step to an AutoClickerDetector, and
 * forwards any detection to an optional listener, without ever consuming or redirecting the touch.
 */
package io.cyvenor.tada.driver.util.antiautoclicker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import autoclicker.AutoClickerDetector
import autoclicker.AutoClickerUsingDetectedListener

class AutoClickerConstraintLayout : ConstraintLayout {
    /**
     * When null, detections are dropped silently.
     */
    var autoClickerUsingDetectedListener: AutoClickerUsingDetectedListener? = null
    private val detector = AutoClickerDetector()

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returning false means children still receive every event, so the detector only observes; the
     * lambda runs only when the detector invokes it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        detector.recordEvent(event) { notifyAutoClickerUsingDetected() }
        return false
    }

    private fun notifyAutoClickerUsingDetected() {
        autoClickerUsingDetectedListener?.autoClickerUsingDetected()
    }
}
