package media.cachekey

import coil.request.Options

/**
 * A component that converts [data] to a cache key (a [String], usually the [URI]).
 */
interface CacheKeyer<T : Any> {
    /**
     * Options is passed so a key can vary with request settings, not just data.
     */
    fun key(data: T, options: Options): String
}
