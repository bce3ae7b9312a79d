/*
 * Saves a photo to a fixed file: it writes the encoded bytes, then records the rotation as EXIF
 * orientation on the written file. Failures are wrapped in FileSaveException. The EXIF step runs
 * after writeEncodedImage has closed the stream.
 */
package camera.image

import camera.image.ImageStreamWriter.writeEncodedImage
import io.fotoapparat.exception.FileSaveException
import exif.ExifOrientationWriter
import io.fotoapparat.result.Photo
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

internal class PhotoFileSaver(
        private val file: File,
        private val exifOrientationWriter: ExifOrientationWriter
) : (Photo) -> Unit {
    override fun invoke(input: Photo) {
        // Opening on its own lets an unwritable path map to FileSaveException before any bytes are
        // written.
        val outputStream = try {
            BufferedOutputStream(FileOutputStream(file), DEFAULT_BUFFER_SIZE)
        } catch (e: FileNotFoundException) {
            throw FileSaveException(e)
        }

        try {
            outputStream.writeEncodedImage(input)
            exifOrientationWriter.writeExifOrientation(file, input.rotationDegrees)
        } catch (e: IOException) {
            throw FileSaveException(e)
        }
    }
}
