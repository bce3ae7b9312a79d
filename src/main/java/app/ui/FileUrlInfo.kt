/*
 * Pairs an optional local file with an optional image URL.
 */
package app.ui

import java.io.File

data class FileUrlInfo(val file: File?, val imageUrl: String?) {
    val hasFile: Boolean
        get() = file != null || imageUrl != null
}
