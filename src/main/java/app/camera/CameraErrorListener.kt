/*
 * Defines a single callback through which camera failures are reported.
 */
package app.camera

import io.fotoapparat.exception.camera.CameraException

interface CameraErrorListener {
    fun onError(e: CameraException)
}
