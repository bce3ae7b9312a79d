/*
 * Supplies size transformers for BitmapResizer: identity, or both sides scaled and truncated, e.g.
 * 0.5 turns 1001x750 into 500x375.
 */
package camera.image

import io.fotoapparat.parameter.Resolution

object Resolutions {

    fun originalResolution(): (Resolution) -> Resolution = { it }

    fun scaled(scale: Float): (Resolution) -> Resolution = {
        Resolution(
                width = (it.width * scale).toInt(),
                height = (it.height * scale).toInt()
        )
    }
}
