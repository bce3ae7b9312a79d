/*
 * Builds OkHttp request bodies from files or from objects serialized to JSON with Gson, and wraps
 * them as multipart form parts. The File overload of toMultipartBodyPart goes through
 * toFileRequestBody and then uses the file's name.
 */
package app.extension

import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.webkit.MimeTypeMap
import com.google.gson.Gson
import java.io.File

fun File.toFileRequestBody(): RequestBody {
    // The media type comes from the path's extension; if no MIME type is known for it, the body
    // gets a null media type.
    return this.asRequestBody(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.absolutePath))?.toMediaTypeOrNull())
}

fun Any.toJsonRequestBody(contentType: MediaType? = "application/json".toMediaTypeOrNull()) =
    Gson().toJson(this).toRequestBody(contentType)

fun File.toMultipartBodyPart(partName: String): MultipartBody.Part {
    return toFileRequestBody().toMultipartBodyPart(partName, this.name)
}

fun RequestBody.toMultipartBodyPart(partName: String, fileName: String? = null): MultipartBody.Part {
    return MultipartBody.Part.createFormData(partName, fileName, this)
}
