/*
 * Reports an uploaded file by request ID and index, with its UploadableFileInfo and an optional
 * error.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.UploadableFileInfo

interface FileUploadHandler {
    fun onFileUploaded(
        requestId: String,
        index: Int,
        uploadableFileInfo: UploadableFileInfo,
        e: SendbirdException?
    )
}
