/*
 * Wraps one server thumbnail entry: its plain URL and size, read from JSON and written back by
 * toJson. It also offers a url that appends the context's eKey as an auth query when requireAuth
 * is set.
 */
package app.message

import app.chatmain.SendbirdContext
import app.json.getIntOrDefault
import app.json.getStringOrDefault
import com.google.gson.JsonObject

/**
 * A thumbnail that the server made of an uploaded image; its URL needs the key when the file does.
 */
class UploadedThumbnail(private val context: SendbirdContext, obj: JsonObject, private val requireAuth: Boolean) {
    val plainUrl: String = obj.getStringOrDefault("url", "")
    /**
     * width wins over real_width, and the value is 0 when neither gives one.
     */
    val maxWidth: Int = obj.getIntOrDefault("width", obj.getIntOrDefault("real_width", 0))
    val maxHeight: Int = obj.getIntOrDefault("height", obj.getIntOrDefault("real_height", 0))

    /**
     * This is computed on each read, so it uses the eKey current at that moment. For example,
     * thumb.jpg with requireAuth becomes thumb.jpg?auth= followed by the key.
     */
    val url: String get() = if (requireAuth) "$plainUrl?auth=${context.eKey}" else plainUrl

    /**
     * Only the plain URL is written, never the keyed one. The sizes go under width and height, not
     * the real_ names.
     */
    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("url", plainUrl)
        addProperty("width", maxWidth)
        addProperty("height", maxHeight)
    }

    /**
     * Equality ignores context and requireAuth, so the same thumbnail built with different auth
     * settings compares equal. Hashing on plainUrl alone stays consistent with this.
     */
    override fun equals(other: Any?): Boolean =
        other is UploadedThumbnail && other.plainUrl == plainUrl && other.maxWidth == maxWidth && other.maxHeight == maxHeight

    override fun hashCode(): Int = plainUrl.hashCode()
}
