/*
 * Fills one attachment row. URL images load through the attachment view with the delete button
 * hidden. Local files are downsampled, rotated upright and rewritten in place, then handed to the
 * view with delete shown. The add slot gets its file and URL cleared. bind(File) repeats this
 * decode and rewrite on every call, on the calling thread.
 */
package attachment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AttachmentButtonBinding
import app.ui.hide
import app.ui.show
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ImageAttachmentViewHolder(
    internal val binding: AttachmentButtonBinding
) : RecyclerView.ViewHolder(binding.root) {
    // Downsamples the image to fit 2048x2048, applies the EXIF rotation and overwrites the file as JPEG.
    private fun resizeAndSave(path: String): File {
        val (maxWidth, maxHeight) = 2048 to 2048
        val option = BitmapFactory.Options()
        // The first decode reads only the dimensions and allocates no pixels.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, option)

        val (width, height) = option.outWidth to option.outHeight

        var inSampleSize = 1
        // Doubles the sample size until both sides fit. For example, 5000x3000 goes 1, 2, 4; at 4
        // both sides fit under 8192, so it decodes to about 1250x750. An undecodable file reports
        // -1 sizes and stays at 1, and then bitmap!! below throws.
        while (width > inSampleSize * maxWidth || height > inSampleSize * maxHeight) {
            inSampleSize *= 2
        }

        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize
        val bitmap = BitmapFactory.decodeFile(path, options)

        val exif = ExifInterface(path)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

        // Only the three rotations are corrected; flips and other EXIF values are kept as decoded.
        // Bitmap.compress writes no EXIF, so a later pass over the rewritten file does not rotate
        // it again.
        val rotatedBitmap = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> bitmap!!.rotateBitmap(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> bitmap!!.rotateBitmap(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> bitmap!!.rotateBitmap(270f)
            ExifInterface.ORIENTATION_NORMAL -> bitmap!!
            else -> bitmap!!
        }
        val bytes = ByteArrayOutputStream()
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)

        val file = File(path)
        // Overwrites the source path, so the item's File now refers to the processed JPEG.
        FileOutputStream(file).use { fos ->
            fos.write(bytes.toByteArray())
            fos.flush()
        }

        return file
    }

    private fun Bitmap.rotateBitmap(angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Passing true for filter smooths the rotation; for 90 or 270 degrees the result swaps
        // width and height.
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    fun bind(imageUrl: String) = with(binding.attachment) {
        loadImage(imageUrl)
        binding.btnDelete.hide()
    }

    fun empty() = with(binding.attachment) {
        file = null
        setFileUrl(null)
    }

    fun bind(local: File) = with(binding.attachment) {
        this.file = resizeAndSave(local.absolutePath)
        binding.btnDelete.show()
    }
}
