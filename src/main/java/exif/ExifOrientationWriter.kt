/*
 * Writes a photo's orientation into its EXIF data. The camera rotation is inverted, mapped to an
 * ExifInterface orientation constant and saved into the file, with any IOException rethrown as
 * FileSaveException.
 */
package exif

import androidx.exifinterface.media.ExifInterface
import io.fotoapparat.exception.FileSaveException
import java.io.File
import java.io.IOException

/**
 * Saves EXIF orientation data to the photo file.
 */
internal object ExifOrientationWriter : ExifWriter {

    @Throws(FileSaveException::class)
    override fun writeExifOrientation(file: File, rotationDegrees: Int) {
        try {
            val exif = ExifInterface(file.path)

            val exifOrientation = exifOrientationFor(rotationDegrees).toString()
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation)

            // The attribute set above only reaches the file when saveAttributes runs.
            exif.saveAttributes()
        } catch (e: IOException) {
            throw FileSaveException(e)
        }
    }

    private fun exifOrientationFor(rotationDegrees: Int): Int {
        // The EXIF rotation is the inverse of the given rotation.
        val exifRotation = (360 - rotationDegrees) % 360

        // For rotationDegrees 90, exifRotation is 270 and ORIENTATION_ROTATE_270 is written.
        // Values that are not a multiple of 90 fall back to normal.
        return when (exifRotation) {
            0 -> ExifInterface.ORIENTATION_NORMAL
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> ExifInterface.ORIENTATION_NORMAL
        }
    }
}
