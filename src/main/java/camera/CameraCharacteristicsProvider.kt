/*
 * Reads a legacy Android camera's info by id and converts it into a CameraCharacteristics value.
 */
package camera

import android.hardware.Camera
import ia.toOrientation

fun getCharacteristics(cameraId: Int): CameraCharacteristics {
    val cameraInfo = Camera.CameraInfo()
    Camera.getCameraInfo(cameraId, cameraInfo)
    // Computed once because it feeds both lensPosition and the mirroring flag.
    val lensPosition = toLensPosition(cameraInfo.facing)
    return CameraCharacteristics(
        cameraId = cameraId,
        lensPosition = lensPosition,
        cameraOrientation = toOrientation(cameraInfo.orientation),
        isMirrored = lensPosition == LensPosition.Front
    )
}
