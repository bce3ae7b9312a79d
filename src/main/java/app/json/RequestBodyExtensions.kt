/*
 * Builds multipart upload bodies for a file. checkMimeType supplies the file's content type, and
 * toRequestBody puts form fields, the file and thumbnail size fields into a ProgressRequestBody
 * that reports upload progress.
 */
package app.json

import app.errors.ErrorCodes
import upload.ProgressRequestBody
import upload.UploadProgressListener
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.ThumbnailSize
import logging.Logger
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

fun File.checkMimeType(mimeType: String?): String {
    var mime = mimeType
    try {
        // Only a null or empty mimeType triggers probing the file's URL connection; a given value
        // is returned unchanged.
        if (mime.isNullOrEmpty()) {
            val connection = toURI().toURL().openConnection()
            mime = connection.contentType
            connection.getInputStream().close()
        }
    } catch (e: IOException) {
        // I/O failures while probing become a SendbirdException with ERR_REQUEST_FAILED.
        throw SendbirdException(e, ErrorCodes.ERR_REQUEST_FAILED)
    } catch (e: StringIndexOutOfBoundsException) {
        mime = "application/octet-stream"
    }
    return mime!!
}

internal fun File.toRequestBody(
    form: Map<String, String>,
    fieldFilename: String,
    thumbnailSizes: List<ThumbnailSize>? = emptyList(),
    requestId: String? = null,
    progressHandler: UploadProgressListener? = null
): RequestBody {
    // Headers and bodies are added in pairs, so index i of each list describes the same part; the
    // order is fields, then file, then thumbnails.
    val headers = ArrayList<Headers>()
    val bodies = ArrayList<RequestBody>()
    // The type is always probed from the file, because null is passed.
    val mediaType = checkMimeType(null)
    val mediaTypeTextString = "text/plain".toMediaTypeOrNull()
    val mediaTypeString = mediaType.toMediaTypeOrNull()
    for (entry in form.entries) {
        headers.add(headersOf("Content-Disposition", "form-data; name=\"" + entry.key + "\""))
        bodies.add(entry.value.toRequestBody(mediaTypeTextString))
    }
    Logger.dev("File: $this")
    Logger.dev("Mime: $mediaType")
    headers.add(
        headersOf(
            "Content-Disposition",
            "form-data; name=\"$fieldFilename\"; filename=\"${name.urlEncodeUtf8()}\"",
            "Content-Transfer-Encoding",
            "binary"
        )
    )
    // The file part reads straight from disk using the probed media type.
    bodies.add(asRequestBody(mediaTypeString))

    // Parts are numbered from 1, so sizes 100x100 and 200x200 become thumbnail1 "100,100" and
    // thumbnail2 "200,200".
    thumbnailSizes?.forEachIndexed { i, size ->
        headers.add(headersOf("Content-Disposition", "form-data; name=\"thumbnail" + (i + 1) + "\""))
        bodies.add("${size.maxWidth},${size.maxHeight}".toRequestBody(mediaTypeTextString))
    }
    return ProgressRequestBody(headers, bodies, requestId, progressHandler)
}
