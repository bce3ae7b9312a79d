/*
 * Wraps the nullable callback that is waiting for the user's picked files.
 */
package app.bank.display

import android.net.Uri
import android.webkit.ValueCallback

data class FileUploadInfo(
    val filePathCallback: ValueCallback<Array<Uri>>?,
)
