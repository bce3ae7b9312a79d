/*
 * Holds a notification filter read from JSON, can write its three stored fields back, and derives
 * customType from them lazily.
 */
package app.channel

import app.json.getBooleanOrDefault
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import com.google.gson.JsonObject

class NotificationFilter(obj: JsonObject) {
    val id: Long = obj.getLongOrDefault("id", 0L)
    val name: String = obj.getStringOrDefault("name", "")
    val isDefault: Boolean = obj.getBooleanOrDefault("is_default", false)

    /**
     * Writes only id, name and is_default; customType is not serialized.
     */
    internal fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("id", id)
        json.addProperty("name", name)
        json.addProperty("is_default", isDefault)
        return json
    }

    override fun toString(): String {
        return "NotificationFilter(id='$id', name='$name', isDefault=$isDefault, customType=$customType)"
    }

    /**
     * Default filters give "*", others the id as text, e.g. id 42 gives "42"; computed on first
     * access, then cached.
     */
    val customType: String by lazy { if (isDefault) "*" else id.toString() }
}
