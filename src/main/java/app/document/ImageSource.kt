/*
 * Tells where an image comes from: a remote URL string or a local File.
 */
package app.document

import java.io.File

sealed interface ImageSource {
    data class UrlType(val url: String) : ImageSource

    data class FileType(val file: File) : ImageSource
}
