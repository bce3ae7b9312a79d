/*
 * Maps the display's current rotation to a camera orientation, reading the rotation again on every
 * access of orientation.
 */
package device

import android.content.Context
import android.view.Display
import android.view.Surface
import camera.CameraOrientation

class ScreenOrientationProvider(context: Context) {
    /**
     * Obtained once at construction and reused for each read.
     */
    private val display: Display = DisplayFactory.create(context)

    // Unknown rotation values fall back to portrait
    val orientation: CameraOrientation
        get() = when (display.rotation) {
            // Rotations 0 and 180 give vertical orientations and 90 and 270 horizontal ones, so
            // ROTATION_90 yields Landscape.
            Surface.ROTATION_0 -> CameraOrientation.Vertical.Portrait
            Surface.ROTATION_90 -> CameraOrientation.Horizontal.Landscape
            Surface.ROTATION_180 -> CameraOrientation.Vertical.ReversePortrait
            Surface.ROTATION_270 -> CameraOrientation.Horizontal.ReverseLandscape
            else -> CameraOrientation.Vertical.Portrait
        }
}
