/*
 * Common contract for validators that check a value, expose a key and serialize to JSON; the
 * companion picks the concrete validator from an entry's "key" string.
 */
package app.message2

import app.json.getStringOrNull
import com.google.gson.JsonObject

interface Validator<T> {
    companion object {
        fun create(obj: JsonObject): Validator<*>? {
            return when (ValidatorType.from(obj.getStringOrNull("key"))) {
                ValidatorType.NUMBER -> {
                    RangeValidator.create(obj)
                }
                ValidatorType.ENUM -> EnumValidator.create(obj)
                ValidatorType.TEXT -> TextValidator.create(obj)
                ValidatorType.REGEX -> RegexValidation.create(obj)
                ValidatorType.DECIMAL_PLACE -> DecimalPlaceValidator.create(obj)
                // Entries with a missing or unrecognized key fall back to KeyValidator.
                ValidatorType.UNKNOWN  -> KeyValidator.create(obj)
            }
        }
    }

    val key: String
    fun isValid(value: T): Boolean
    fun toJson(): JsonObject
}
