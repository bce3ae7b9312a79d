/*
 * Turns a resource id into an android.resource URI under this app's own package.
 */
package app.mapper2

import coil.request.Options

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri

class ResourceIdMapper : DataMapper<Int, Uri> {

    private fun isValidResourceId(data: Int, context: Context): Boolean {
        return try {
            // A NotFoundException means the id is absent here, and map then returns null.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    override fun map(data: Int, options: Options): Uri? {
        if (!isValidResourceId(data, options.context)) {
            return null
        }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data")
    }
}
