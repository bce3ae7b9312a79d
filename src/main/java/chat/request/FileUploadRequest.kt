/*
 * Describes a multipart upload of a local file to the storage endpoint, sent on the LONG client
 * type. The requestBody getter builds the body from the file, a channel_url form field and the
 * optional thumbnail sizes, and passes the request id and progress listener along with it.
 */
package chat.request

import http.HttpRequestBody
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.ThumbnailSize
import app.json.toRequestBody
import apiclient.HttpClientType
import api.ApiFileRequest
import endpoint.ApiEndpoint
import upload.UploadProgressListener
import java.io.File

/**
 * [Chat] request file upload
 */
internal class FileUploadRequest(
    override val requestId: String,
    val file: File,
    val fileName: String?,
    val mimeType: String?,
    val thumbnailSizes: List<ThumbnailSize>?,
    val channelUrl: String,
    val progressHandler: UploadProgressListener?
) : ApiFileRequest {
    override val okHttpType: HttpClientType = HttpClientType.LONG
    override val url: String = ApiEndpoint.STORAGE_FILE.publicUrl()
    override val isCurrentUserRequired: Boolean = false
    override val requestBody: HttpRequestBody
        @Throws(SendbirdException::class)
        get() = file.toRequestBody(
            form = mutableMapOf<String, String>().apply {
                put("channel_url", channelUrl)
            },
            fieldFilename = "file",
            thumbnailSizes = thumbnailSizes,
            requestId = requestId,
            progressHandler = progressHandler
        )
}
