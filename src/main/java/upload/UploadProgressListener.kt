package upload

/**
 * Hears the progress of a file upload: [bytesSent] in the last write, [totalBytesSent] so far and
 * [totalBytesToSend] in all, for the upload of [requestId].
 */
fun interface UploadProgressListener {
    fun onProgress(requestId: String, bytesSent: Long, totalBytesSent: Long, totalBytesToSend: Long)
}
