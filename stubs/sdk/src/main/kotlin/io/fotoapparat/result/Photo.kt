// Stand-in for fotoapparat's Photo (io.fotoapparat:fotoapparat is not served).
package io.fotoapparat.result

/**
 * An encoded (JPEG) photo and the clockwise rotation that shows it upright.
 */
class Photo(
    @JvmField val encodedImage: ByteArray,
    @JvmField val rotationDegrees: Int
)
