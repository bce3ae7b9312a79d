package media.cachekey

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import imageutil.NightModeUtils

/**
 * A [CacheKeyer] that constructs a cache key from [Uri].
 */
class UriCacheKey : CacheKeyer<Uri> {
    // Resource URIs also key on the night mode of the current configuration.
    override fun key(data: Uri, options: Options) = if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
        "$data-${NightModeUtils.getNightMode(options.context.resources.configuration)}"
    } else {
        // Other schemes key on the full URI string, so any difference in query or fragment gives a
        // distinct key.
        data.toString()
    }
}
