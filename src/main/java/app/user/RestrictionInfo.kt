package app.user

import app.json.getLongOrDefault
import app.json.getStringOrDefault
import com.google.gson.JsonObject

/**
 * Why and until when a user is muted or banned; an end of -1 means without end.
 */
class RestrictionInfo(obj: JsonObject) {
    val description: String = obj.getStringOrDefault("description", "")
    val endAt: Long = obj.getLongOrDefault("end_at", -1L)

    /** Milliseconds left, or -1 without end. */
    val remainingDuration: Long
        get() = if (endAt < 0) -1L else (endAt - System.currentTimeMillis()).coerceAtLeast(0L)

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("description", description)
        addProperty("end_at", endAt)
    }
}
