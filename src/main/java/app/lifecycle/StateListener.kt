/*
 * Callbacks that ForegroundDetector invokes when the app moves between foreground and background.
 */
package app.lifecycle

interface StateListener {
    fun onEnterForeground()
    fun onEnterBackground()
}
