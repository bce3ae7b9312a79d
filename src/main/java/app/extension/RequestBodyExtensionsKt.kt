package app.extension

import okhttp3.RequestBody as C_2
import okhttp3.MediaType as x_2
import okhttp3.MultipartBody as y_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.webkit.MimeTypeMap
import com.google.gson.Gson
import java.io.File

fun File.toFileRequestBody(): C_2 {
    return this.asRequestBody(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.absolutePath))?.toMediaTypeOrNull())
}

/**
 * Uses a fresh default Gson, so custom adapters and naming policies don't apply. The content type
 * may be null.
 */
fun Any.toJsonRequestBody(contentType: x_2? = "application/json".toMediaTypeOrNull()) =
    Gson().toJson(this).toRequestBody(contentType)

/**
 * Sends only the file's name as the part file name, never its path.
 */
fun File.toMultipartBodyPart(partName: String): y_2.Part {
    return toFileRequestBody().toMultipartBodyPart(partName, this.name)
}

fun C_2.toMultipartBodyPart(partName: String, fileName: String? = null): y_2.Part {
    return y_2.Part.createFormData(partName, fileName, this)
}
