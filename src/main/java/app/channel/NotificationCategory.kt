package app.channel

import app.json.getBooleanOrDefault
import app.json.getLongOrNull
import app.json.getStringOrDefault
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdMalformedDataException

/**
 * A category of a feed channel's notifications: [id], [name], its [customType], and whether it is
 * the channel's default category. A JSON object without an id is not a category and throws.
 */
class NotificationCategory @Throws(SendbirdMalformedDataException::class) internal constructor(obj: JsonObject) {
    val id: Long = obj.getLongOrNull("id") ?: throw SendbirdMalformedDataException("category id missing in $obj")
    val name: String = obj.getStringOrDefault("name", "")
    val customType: String = obj.getStringOrDefault("custom_type", "")
    val isDefault: Boolean = obj.getBooleanOrDefault("is_default", false)

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        addProperty("custom_type", customType)
        addProperty("is_default", isDefault)
    }

    override fun toString(): String = "NotificationCategory(id=$id, name='$name', customType='$customType', isDefault=$isDefault)"
}
