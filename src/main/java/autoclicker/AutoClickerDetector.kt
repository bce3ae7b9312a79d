package autoclicker

import android.view.MotionEvent

/**
 * Watches the touches a view receives and reports auto-clicker use: a touch-down that comes from
 * no physical input device (device id 0 or no InputDevice, as gestures injected by an
 * accessibility auto-clicker are) or whose pointer has an unknown tool type. A single such touch
 * may be a stray system event, so only [SUSPICIOUS_DOWNS_TO_REPORT] of them in a row are reported;
 * a touch from a real device resets the count.
 */
class AutoClickerDetector {
    private var suspiciousDowns = 0

    /** Looks at one event; calls [onDetected] when the run of injected-looking touch-downs is long enough. */
    fun recordEvent(event: MotionEvent, onDetected: () -> Unit) {
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return
        val injected = event.deviceId == 0 || event.device == null ||
            event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN
        if (!injected) {
            suspiciousDowns = 0
            return
        }
        suspiciousDowns++
        if (suspiciousDowns >= SUSPICIOUS_DOWNS_TO_REPORT) {
            suspiciousDowns = 0
            onDetected()
        }
    }

    private companion object {
        const val SUSPICIOUS_DOWNS_TO_REPORT = 3
    }
}
