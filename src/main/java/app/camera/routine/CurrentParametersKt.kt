/*
 * Blocks the calling thread with runBlocking until the selected camera has been awaited, then
 * returns its parameters, which may be null.
 */
package app.camera.routine

import app.camera.device.CameraSelector
import app.camera.parameters.CameraParameters
import kotlinx.coroutines.runBlocking

fun CameraSelector.getCurrentParameters(): CameraParameters? = runBlocking {
    val camera = awaitSelectedCamera()
    camera.getParameters()
}
