package app.json

import java.util.UUID

/**
 * Random ids for handlers and collections.
 */
internal object RandomUtils {
    @JvmStatic
    fun generateRandomString(): String = UUID.randomUUID().toString().replace("-", "")
}
