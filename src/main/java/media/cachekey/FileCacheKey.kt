package media.cachekey

import coil.request.Options
import java.io.File

/**
 * A [CacheKeyer] that constructs a cache key from [File.getPath].
 */
class FileCacheKey(
    private val addLastModifiedToFileCacheKey: Boolean,
) : CacheKeyer<File> {
    /**
     * Appending the modification time gives an edited file at the same path a new key.
     */
    override fun key(data: File, options: Options): String =
        if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
}
