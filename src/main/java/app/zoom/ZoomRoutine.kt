/*
 * Sets the selected camera's zoom to a level from 0 to 1 and blocks the caller until the camera is
 * available. A camera without zoom support is left unchanged.
 */
package app.zoom

import app.camera.device.CameraSelector
import io.fotoapparat.exception.LevelOutOfRangeException
import capability.ZoomState
import kotlinx.coroutines.runBlocking

fun CameraSelector.updateZoomLevel(level: Float) {
    runBlocking {
        if (level in 0f..1f) {
            val device = awaitSelectedCamera()
            if (device.getCapabilities().zoom is ZoomState.Available) {
                device.setZoom(level)
            }
        } else {
            // An out-of-range level throws before any camera is awaited.
            throw LevelOutOfRangeException(level)
        }
    }
}
