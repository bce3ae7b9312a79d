// Stand-in for fotoapparat's Resolution (io.fotoapparat:fotoapparat is not served).
package io.fotoapparat.parameter

/**
 * A size in pixels.
 */
data class Resolution(
    @JvmField val width: Int,
    @JvmField val height: Int
)
