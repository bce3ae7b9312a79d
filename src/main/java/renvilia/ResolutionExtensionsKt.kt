/*
 * Copies a legacy camera `Size`'s width and height into a `CameraResolution`.
 */
package renvilia

import android.hardware.Camera
import camera.CameraResolution

fun Camera.Size.toResolution(): CameraResolution = CameraResolution(
  width = width,
  height = height
)
