package app.bank.display

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import app.ui.logException
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.SelectionBottomSheet
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import webview.Optional

/**
 * Image files for uploads: temp files for the camera and for bitmaps, multipart parts made from
 * files, images fetched by url or file-storage key, and the camera-or-gallery chooser.
 */
object FilePartFactory {
    /** The request code of a camera capture, which the screens' onActivityResult reads. */
    private const val REQUEST_CAMERA = 201
    private const val FILE_STORAGE_HOST = "https://s3.ap-southeast-1.amazonaws.com/bucket.example"

    /** An empty JPEG file in the app's cache directory, for the camera to write into. */
    fun createTempJpgFile(): File = File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg")

    fun createTempPngFile(): File = File.createTempFile("IMG_${System.currentTimeMillis()}_", ".png")

    /** The bitmap written as a JPEG of this quality into a temp file; null when writing fails. */
    fun toFile(bitmap: Bitmap, quality: Int): File? = try {
        val file = createTempJpgFile()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        file
    } catch (e: Exception) {
        e.logException()
        null
    }

    /** The bitmap written as a PNG named [name] in the cache directory of [context]. */
    fun convertBitmapToFile(bitmap: Bitmap, context: Context, name: String): File {
        val file = File(context.cacheDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A form part named [partName] carrying the file under its own name, typed by its extension. */
    fun toMultipartBodyPart(file: File, partName: String): MultipartBody.Part {
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/$extension"
        return MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody(mimeType.toMediaTypeOrNull()))
    }

    fun prepareFilePart(file: File, partName: String): MultipartBody.Part = toMultipartBodyPart(file, partName)

    fun rotateImage(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The bitmap decoded from [path] turned upright by the orientation in the file's EXIF. */
    fun getRotationAwareBitmap(path: String, bitmap: Bitmap): Bitmap {
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270f)
            else -> bitmap
        }
    }

    /**
     * Loads the image at an http(s) url, a local file path, or a key on the file storage host,
     * scaled down to fit [width] x [height] and cut to a circle when [circle] is set. The value is
     * null when the image can't be had. Runs on the scheduler it is subscribed on.
     */
    fun getImageFromUrlOrS3(
        url: String?,
        width: Int,
        height: Int,
        circle: Boolean = false,
        context: Context? = null,
    ): Observable<Optional<Bitmap?>> = Observable.fromCallable {
        Optional(
            try {
                loadBitmap(url)?.let { fit(it, width, height) }?.let { if (circle) toCircle(it) else it }
            } catch (e: Exception) {
                e.logException()
                null
            }
        )
    }

    /**
     * Lets the user take a photo into [photoUri] (answered in onActivityResult under request code
     * 201) or pick one from the gallery through [photoLauncher].
     */
    fun showGetImageMethodDialog(
        activity: AppCompatActivity,
        photoUri: Uri,
        photoLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    ) {
        val camera = activity.getString(R.string.label_camera)
        val gallery = activity.getString(R.string.label_gallery)
        SelectionBottomSheet(
            activity.getString(R.string.reg_profile_add_photo),
            listOf(camera, gallery),
            { it },
            { choice ->
                if (choice == camera) {
                    takePhoto(activity, photoUri)
                } else {
                    photoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }
        ).show(activity.supportFragmentManager, null)
    }

    private fun takePhoto(activity: Activity, photoUri: Uri) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: Exception) {
            activity.showToast(e.message)
        }
    }

    private fun loadBitmap(source: String?): Bitmap? {
        if (source.isNullOrBlank()) return null
        val file = File(source)
        if (file.isFile) return BitmapFactory.decodeFile(file.absolutePath)
        val url = when {
            source.startsWith("http://") || source.startsWith("https://") -> source
            source.startsWith("/") -> FILE_STORAGE_HOST + source
            else -> "$FILE_STORAGE_HOST/$source"
        }
        return URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    }

    private fun fit(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (width <= 0 || height <= 0 || (bitmap.width <= width && bitmap.height <= height)) return bitmap
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()),
            true
        )
    }

    private fun toCircle(bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, (size - bitmap.width) / 2f, (size - bitmap.height) / 2f, paint)
        return output
    }
}
