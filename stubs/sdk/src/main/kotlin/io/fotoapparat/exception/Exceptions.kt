// Stand-in for fotoapparat's exceptions (io.fotoapparat:fotoapparat is not served).
package io.fotoapparat.exception

import java.io.IOException

/**
 * A photo could not be written to its file.
 */
class FileSaveException(cause: IOException) : RuntimeException(cause)

/**
 * A zoom level outside 0..1.
 */
class LevelOutOfRangeException(zoomLevel: Float) :
    RuntimeException("Zoom level must be within [0..1] but was $zoomLevel.")

/**
 * The photo's bytes could not be decoded to a bitmap.
 */
class UnableToDecodeBitmapException : RuntimeException()
