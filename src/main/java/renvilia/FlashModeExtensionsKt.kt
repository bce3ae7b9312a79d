/*
 * Maps `FlashMode` values one-to-one to and from the five flash mode strings of the legacy
 * `Camera.Parameters` API.
 */
package renvilia

import android.hardware.Camera
import camera.FlashMode

fun FlashMode.toCode(): String = when(this) {
  FlashMode.On -> Camera.Parameters.FLASH_MODE_ON
  FlashMode.Off -> Camera.Parameters.FLASH_MODE_OFF
  FlashMode.Auto -> Camera.Parameters.FLASH_MODE_AUTO
  FlashMode.Torch -> Camera.Parameters.FLASH_MODE_TORCH
  FlashMode.RedEye -> Camera.Parameters.FLASH_MODE_RED_EYE
}

/**
 * Any string other than these five gives null instead of throwing, so callers must handle unknown
 * codes.
 */
fun String.toFlash(): FlashMode? = when(this) {
  Camera.Parameters.FLASH_MODE_ON -> FlashMode.On
  Camera.Parameters.FLASH_MODE_OFF -> FlashMode.Off
  Camera.Parameters.FLASH_MODE_AUTO -> FlashMode.Auto
  Camera.Parameters.FLASH_MODE_TORCH -> FlashMode.Torch
  Camera.Parameters.FLASH_MODE_RED_EYE -> FlashMode.RedEye
  else -> null
}
