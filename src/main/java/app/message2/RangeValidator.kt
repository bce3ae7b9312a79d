/*
 * Checks a Long against optional inclusive bounds, and converts to and from JSON with the keys
 * key, min and max.
 */
package app.message2

import app.json.getLongOrNull
import app.json.getStringOrNull
import com.google.gson.JsonObject

class RangeValidator(
    override val key: String,
    val min: Long?,
    val max: Long?
) : Validator<Long> {
    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("key", key)
            addProperty("min", min)
            addProperty("max", max)
        }
    }

    companion object {
        /**
         * Returns null only when key is absent; a missing min or max becomes null, meaning that
         * side has no bound.
         */
        internal fun create(obj: JsonObject): RangeValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            val min = obj.getLongOrNull("min")
            val max = obj.getLongOrNull("max")
            return RangeValidator(
                key,
                min,
                max
            )
        }
    }

    /**
     * Bounds are inclusive: with min 1 and max 10, both 1 and 10 pass while 0 and 11 fail. With
     * both bounds null, every value passes.
     */
    override fun isValid(value: Long): Boolean {
        if (min != null && value < min) {
            return false
        }

        if (max != null && value > max) {
            return false
        }

        return true
    }
}
