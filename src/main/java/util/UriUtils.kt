package util

import android.content.ContentResolver
import android.net.Uri

/**
 * Uri helpers for the image mappers: the first path segment, and whether a file Uri points into
 * the app's assets ("file:///android_asset/...").
 */
object UriUtils {
    private const val ASSET_FILE_PATH_ROOT = "android_asset"

    fun getFirstPathSegment(uri: Uri): String? = uri.pathSegments.firstOrNull()

    fun isAssetUri(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_FILE && getFirstPathSegment(uri) == ASSET_FILE_PATH_ROOT
}
