/*
 * Builds a multipart form body from paired headers and bodies, and reports upload progress while
 * OkHttp writes it. The built MultipartBody does all the formatting and sizing. writeTo puts a
 * counting sink between it and the network sink only when both a listener and a request id are
 * present.
 */
package upload

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * A multipart/form-data body made of [headers] and [bodies] (one header per part, in the same
 * order). While it is written, [progressHandler] hears every write for [requestId].
 */
internal class ProgressRequestBody(
    headers: List<Headers>,
    bodies: List<RequestBody>,
    private val requestId: String?,
    private val progressHandler: UploadProgressListener?
) : RequestBody() {
    /**
     * zip pairs the lists by index and stops at the shorter one, so any extra headers or bodies
     * are dropped.
     */
    private val multipart: MultipartBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .apply { headers.zip(bodies).forEach { (header, body) -> addPart(header, body) } }
        .build()

    override fun contentType(): MediaType = multipart.contentType()

    override fun contentLength(): Long = multipart.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val handler = progressHandler
        val id = requestId
        if (handler == null || id == null) {
            multipart.writeTo(sink)
            return
        }
        val total = contentLength()
        val counting = object : ForwardingSink(sink) {
            private var written = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // With writes of 8192 and then 100 bytes, the listener hears (8192, 8192, total)
                // and then (100, 8292, total). MultipartBody reports -1 as its length when a
                // part's length is unknown.
                handler.onProgress(id, byteCount, written, total)
            }
        }
        val buffered = counting.buffer()
        multipart.writeTo(buffered)
        // The flush pushes the buffered tail through the counting sink, so the last bytes are
        // reported before writeTo returns.
        buffered.flush()
    }
}
