/*
 * Checks that a text value's length lies within optional minimum and maximum bounds, built from
 * and serialized to a JSON validator entry.
 */
package app.message2

import app.json.getIntOrNull
import app.json.getStringOrNull
import com.google.gson.JsonObject

class TextValidator(
    override val key: String,
    private val minLength: Int?,
    private val maxLength: Int?
) : Validator<String> {
    companion object {
        internal fun create(obj: JsonObject): TextValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            // The factory returns null if either bound is missing from the entry.
            val minLength = obj.getIntOrNull("min_length") ?: return null
            val maxLength = obj.getIntOrNull("max_length") ?: return null
            return TextValidator(key, minLength, maxLength)
        }
    }

    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("key", key)
        json.addProperty("min_length", minLength)
        json.addProperty("max_length", maxLength)
        return json
    }

    override fun isValid(value: String): Boolean {
        // Bounds are inclusive and count UTF-16 chars; with min 2 and max 5, "abc" passes and ""
        // fails, and a null bound places no limit on that side.
        return (minLength == null || value.length >= minLength) && (maxLength == null || value.length <= maxLength)
    }
}
