/*
 * Declares the contract for storing a rotation as a file's EXIF orientation.
 */
package exif

import java.io.File

interface ExifWriter {
    fun writeExifOrientation(file: File, rotationDegrees: Int)
}
