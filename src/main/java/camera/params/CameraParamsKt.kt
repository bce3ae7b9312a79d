/*
 * Splits the value of the first key present in the camera parameters on commas, or returns an
 * empty list.
 */
package camera.params

import android.hardware.Camera

private fun Camera.Parameters.splitParamValues(key: String): List<String>? =
    this[key]?.let { Regex(",").split(it, 0) }

fun Camera.Parameters.extractRawCameraValues(keys: List<String>): List<String> =
    keys.firstNotNullOfOrNull { splitParamValues(it) }.orEmpty()
