/*
 * Writes a photo's encoded bytes to a buffered stream, then flushes and closes it through use.
 */
package camera.image

import io.fotoapparat.result.Photo
import java.io.BufferedOutputStream

internal object ImageStreamWriter {

    fun BufferedOutputStream.writeEncodedImage(input: Photo) = use {
        it.write(input.encodedImage)
        it.flush()
    }
}
