/*
 * Parses any string without validation and never returns null.
 */
package app.mapper2

import coil.request.Options

import android.net.Uri

class StringToUriMapper: DataMapper<String, Uri> {
    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
