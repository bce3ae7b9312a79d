/*
 * Connects a WebView file-chooser callback to the system document picker. onShowFileChooser stores
 * the callback in pendingRequest and launches the picker, and handleFileChooserResult later
 * answers that stored callback. On success the picked URIs get persistable read permission and are
 * delivered. On a cancel or missing data the callback receives null. Both paths clear
 * pendingRequest, so each result must follow its own onShowFileChooser call.
 */
package app.bank.display

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

class FileChooserHandler(
    private val activity: Activity,
    private val fileChooserLauncher: ActivityResultLauncher<Intent>,
) {
    /**
     * Null whenever no chooser request is waiting for a result.
     */
    private var pendingRequest: FileUploadInfo? = null

    fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?): Boolean {
        pendingRequest = FileUploadInfo(filePathCallback)
        launchFileChooser()
        // Returning true tells the WebView that this class will answer the callback.
        return true
    }

    fun handleFileChooserResult(result: ActivityResult) {
        // Any code other than RESULT_OK, such as RESULT_CANCELED, answers the callback with null.
        if (result.resultCode != Activity.RESULT_OK) {
            clearPendingCallback()
            return
        }

        deliverSelectedFiles(result)
    }

    private fun launchFileChooser() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type together with EXTRA_MIME_TYPES limits the picker to images, videos
            // and PDFs.
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "image/*",
                    "video/*",
                    "application/pdf",
                ),
            )
        }
        fileChooserLauncher.launch(Intent.createChooser(intent, ""))
    }

    private fun deliverSelectedFiles(result: ActivityResult) {
        // A result without data is treated like a cancelled selection
        val data = result.data
        if (data == null) {
            clearPendingCallback()
            return
        }
        val uris = extractUris(data)
            .toTypedArray()
        for (uri in uris) {
            // Keeps read access to each picked URI beyond the current session.
            activity.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION,
            )
        }

        // If the returned Intent held no URIs, an empty array is delivered rather than null.
        pendingRequest?.filePathCallback?.onReceiveValue(uris)
        pendingRequest = null
    }

    /**
     * clipData is checked first because multi-selection fills it, so two picked files yield two
     * URIs. Items whose uri is null are skipped.
     */
    private fun extractUris(intent: Intent?): List<Uri> {
        if (intent == null) return emptyList()

        val clipData = intent.clipData
        if (clipData != null) {
            return buildList {
                for (i in 0 until clipData.itemCount) {
                    clipData.getItemAt(i).uri?.let(::add)
                }
            }
        }

        return intent.data?.let { listOf(it) } ?: emptyList()
    }

    /**
     * Dropping the request afterwards stops a later result from reaching this callback.
     */
    private fun clearPendingCallback() {
        pendingRequest?.filePathCallback?.onReceiveValue(null)
        pendingRequest = null
    }
}
