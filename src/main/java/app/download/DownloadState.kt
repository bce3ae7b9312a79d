/*
 * Models a download as an in-progress percentage, a finished file, or a failure with optional
 * cause.
 */
package app.download

import java.io.File

sealed class DownloadState {
    data class Finished(val file: File) : DownloadState()
    data class Failed(val error: Throwable? = null) : DownloadState()
    data class Downloading(val progress: Int) : DownloadState()
}
