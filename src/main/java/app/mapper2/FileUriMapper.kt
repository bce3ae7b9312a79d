package app.mapper2

import coil.request.Options
import util.UriUtils

import android.content.ContentResolver
import android.net.Uri

import java.io.File

class FileUriMapper : DataMapper<Uri, File> {

    /** Return 'true' if this [Uri] represents a file on the filesystem. */
    private fun isLocalFileUri(data: Uri): Boolean {
        return !UriUtils.isAssetUri(data) &&
            // Checks for a file path scheme, but allow requests without a scheme.
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
            // Checks for an absolute file path.
            data.path?.startsWith('/') == true &&
            // Requires at least one path segment.
            UriUtils.getFirstPathSegment(data) != null
    }

    override fun map(data: Uri, options: Options): File? {
        // Returns null for assets, non-file schemes, relative paths, or paths with no segment.
        if (!isLocalFileUri(data)) {
            return null
        }
        return if (data.scheme == ContentResolver.SCHEME_FILE) {
            data.path?.let(::File)
        } else {
            // Without a scheme the whole string is used as the path, e.g. "/data/a.png" becomes
            // File("/data/a.png").
            File(data.toString())
        }
    }
}
