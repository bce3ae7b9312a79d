// Stand-in for fotoapparat's CameraException (io.fotoapparat:fotoapparat is not served).
package io.fotoapparat.exception.camera

/**
 * A failure of the camera device.
 */
open class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
