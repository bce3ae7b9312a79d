package youtube.player.listeners

import android.view.View

/**
 * FullscreenListener provides callbacks for entering and exiting fullscreen.
 */
interface FullscreenListener {
    /**
     * Called when the player enters fullscreen mode.
     *
     * @param fullscreenView the [View] to make full screen
     * @param exitFullscreen function to call to leave fullscreen
     */
    fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit)

    /**
     * Called when the player exits fullscreen mode.
     */
    fun onExitFullscreen()
}
