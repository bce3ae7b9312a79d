package io.cyvenor.tada.driver.ui.chat

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

/**
 * What a file message needs to know of a picked or shot file: its "path", "mime" type and "size"
 * (an Int, in bytes). Null when the uri can't be read.
 */
object FileInfoUtil {
    fun getFileInfo(context: Context, uri: Uri): Map<String, Any?>? {
        val file = if (uri.scheme == "file") {
            File(uri.path ?: return null)
        } else {
            val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
            File(context.cacheDir, File(name).name).also { copy ->
                context.contentResolver.openInputStream(uri)?.use { input ->
                    copy.outputStream().use { input.copyTo(it) }
                } ?: return null
            }
        }
        val mime = context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        return mapOf("path" to file.absolutePath, "mime" to mime, "size" to file.length().toInt())
    }
}
