/*
 * Pairs a preview point with the camera preview resolution it refers to.
 */
package app.focus

import camera.CameraResolution

data class FocalRequest(
    val point: PointF,
    val previewResolution: CameraResolution
)
