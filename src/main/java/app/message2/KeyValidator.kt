/*
 * Fallback validator for entries with an unrecognized type: it accepts every value and serializes
 * back to just its key.
 */
package app.message2

import app.json.getStringOrNull
import com.google.gson.JsonObject

class KeyValidator(override val key: String) : Validator<Any> {
    companion object {
        internal fun create(obj: JsonObject): KeyValidator? {
            // An entry with no key string yields null instead of a validator.
            val key = obj.getStringOrNull("key") ?: return null
            return KeyValidator(key)
        }
    }

    override fun isValid(value: Any): Boolean = true

    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("key", key)
        return json
    }
}
