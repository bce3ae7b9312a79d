/*
 * Re-encodes images into smaller files with BitmapFactory and Bitmap.compress, taking format,
 * quality, pixel config and recommended size from an ImageExportSpec. The stream overload decodes
 * at full size and writes JPEG to the given file. The file overload first reads only the image
 * bounds to pick a sample size, then decodes the downsampled bitmap. It then either writes to the
 * given output, or, when none is given, rotates the bitmap by its EXIF orientation and writes it
 * beside the source through compressToFile, which may replace the source. calculateInSampleSize is
 * a separate power-of-two helper for sizing against a target width and height.
 */
package app.bank.display

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlin.math.ceil

/**
 * class for Compressing bitmap
 */
object ImageCompressor {

    const val SIZE_1MB = 1 * 1024 * 1024 // 1MB in bytes

    /**
     * Decodes the whole stream at full resolution with the spec's pixel config. A stream that
     * cannot be decoded throws RuntimeException before the output file is opened, so the output is
     * created or truncated only after decoding succeeds.
     */
    @Throws(FileNotFoundException::class)
    fun compress(input: InputStream, options: ImageExportSpec, output: File) {
        val bitmapOptions = BitmapFactory.Options().apply {
            inPreferredConfig = options.channels
        }
        val bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions)
            ?: throw RuntimeException("Compressing an image requires valid file!")

        val outputStream = FileOutputStream(output)
        outputStream.use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream)
        }
    }

    @Throws(IOException::class)
    fun compress(
        input: File,
        options: ImageExportSpec,
        output: File? = null
    ): File {
        // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
        // allocates no pixels. The same Options object is reused for the real decode, which is why
        // the flag is switched back off afterwards.
        val boundsOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(input.absolutePath, boundsOptions)

        val requiredSize = maxOf(boundsOptions.outWidth, boundsOptions.outHeight)
        boundsOptions.inJustDecodeBounds = false

        // downsample when the longer side exceeds the recommended size
        if (requiredSize > options.recommendedSize) {

            // The ratio of the longer side to the recommended size is rounded up and then made
            // even. For example, 3000 over 1280 gives ceil(2.34) = 3, which is raised to 4, while
            // 4000 over 1280 gives ceil(3.125) = 4, which is kept.
            val scalingFactor = ceil(requiredSize / options.recommendedSize.toDouble()).toInt()
            boundsOptions.inSampleSize = if (scalingFactor % 2 == 1) {
                scalingFactor + 1
            } else {
                scalingFactor
            }
        }

        boundsOptions.inPreferredConfig = options.channels

        val bitmap = BitmapFactory.decodeFile(input.absolutePath, boundsOptions)

        // When the spec gives no format, the source's format is used, as inferred from its file
        // extension.
        val compressFormat = options.format ?: input.format()

        // Without an output file, the bitmap is rotated to match its EXIF orientation and written
        // next to the source by compressToFile. With an output file, the decoded bitmap is written
        // to it as it is, without rotation.
        if (output == null) {
            return compressToFile(input, rotateBitmap(input, bitmap!!), compressFormat, options.quality)
        }

        val os = FileOutputStream(output)
        return os.use {
            bitmap.compress(compressFormat, options.quality, it)
            output
        }
    }

    /**
     * Doubles inSampleSize while half of each raw dimension, divided by it, still reaches the
     * requested size. Example: raw 4000x3000 with 1000x1000 requested gives halves of 2000 and
     * 1500; size 1 passes and becomes 2, then 1500/2 = 750 fails, so the result is 2. An image no
     * larger than the request returns 1. The options must already hold outWidth and outHeight.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    @Throws(IOException::class)
    private fun compressToFile(
        sourceFile: File,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int,
    ): File {
        // When the target format matches the source extension, the source file itself is
        // overwritten. Otherwise the base name is kept and only the extension changes; for
        // example, photo.png written as JPEG becomes photo.jpg.
        val result: File = if (format == sourceFile.format()) {
            sourceFile
        } else {
            val s =
                sourceFile.absolutePath.substringBeforeLast(".") + ".${extensionFor(format)}"
            File(s)
        }
        // The source file is removed only after the new file has been written, and only when the
        // output went to a different path.
        writeBitmap(bitmap, result, format, quality)
        if (result != sourceFile) {
            sourceFile.delete()
        }
        return result
    }

    /**
     * Maps the extension case-insensitively. Anything other than png or webp, including a file
     * with no extension, counts as JPEG.
     */
    fun File.format(): Bitmap.CompressFormat {
        return when (extension.lowercase(Locale.ENGLISH)) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
    }

    /**
     * Gives the extension used when naming output files, the reverse of format(). Every format
     * other than PNG and WEBP maps to jpg.
     */
    private fun extensionFor(format: Bitmap.CompressFormat): String {
        return when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.WEBP -> "webp"
            else -> "jpg"
        }
    }

    @Throws(IOException::class)
    private fun rotateBitmap(file: File, bitmap: Bitmap): Bitmap {
        // A missing orientation tag reads as ORIENTATION_UNDEFINED. That value, and any
        // orientation other than the three rotations, returns the bitmap unchanged.
        val exif = ExifInterface(file.absolutePath)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            else -> return bitmap // Image is already oriented properly
        }

        // Produces a new, filtered bitmap; for 90 and 270 degrees its width and height are
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @Throws(IOException::class)
    private fun writeBitmap(
        bitmap: Bitmap,
        output: File,
        format: Bitmap.CompressFormat,
        quality: Int,
    ) {
        // Parent directories are created first, so a path in a folder that does not exist yet can
        // still be opened. A false return from compress becomes an IOException, and the finally
        // block flushes and closes the stream on both paths.
        output.parentFile?.mkdirs()
        val stream = FileOutputStream(output.absolutePath)
        try {
            if (!bitmap.compress(format, quality, stream)) {
                throw IOException("Could not write bitmap to ${output.absolutePath}")
            }
        } finally {
            stream.flush()
            stream.close()
        }
    }
}
