/*
 * Immutable record of one camera's id, lens facing, orientation and mirroring.
 */
package camera

import ia.CameraOrientation

data class CameraCharacteristics(
        val cameraId: Int,
        val lensPosition: LensPosition,
        val cameraOrientation: CameraOrientation,
        val isMirrored: Boolean,
)
