/*
 * Rewrites android.resource URIs that name a resource by type and name into the numeric-id form,
 * resolving the id from the named package's resources.
 */
package app.mapper2

import coil.request.Options

import android.content.ContentResolver
import android.net.Uri

class AndroidResourceUriMapper : DataMapper<Uri, Uri> {

    /**
     * Exactly two path segments are required, so a URI already in the id form (one segment) is not
     * mapped and map returns null.
     */
    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !data.authority.isNullOrBlank() &&
            data.pathSegments.size == 2
    }

    override fun map(data: Uri, options: Options): Uri? {
        if (!isAndroidResourceUri(data)) {
            return null
        }
        val authority = data.authority.orEmpty()
        // Throws if no installed package matches the authority.
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val (type, name) = data.pathSegments
        val id = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 for an unknown resource, so a bad name throws
        // IllegalStateException rather than returning null.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
    }
}
