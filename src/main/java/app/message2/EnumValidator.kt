/*
 * Checks a string against an optional list of allowed values, and reads and writes that setup as a
 * JSON object with "key", "allow_other" and an "enum" array whose entries are objects holding a
 * "value".
 */
package app.message2

import app.json.addIfNonNull
import app.json.getAsJsonObjectListOrNull
import app.json.getBooleanOrNull
import app.json.getStringOrNull
import app.json.toJsonArray
import com.google.gson.JsonObject

class EnumValidator(
    override val key: String,
    val enums: List<String>?,
    private val allowOther: Boolean?
) : Validator<String> {

    override fun isValid(value: String): Boolean {
        // An allowOther of true accepts any value. False or null falls through to the list, where
        // a null or empty list also accepts everything. Only a non-empty list with allowOther not
        // true can reject a value.
        return when (allowOther) {
            true -> true
            else -> {
                when {
                    enums.isNullOrEmpty() -> true
                    else -> value in enums
                }
            }
        }
    }

    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("key", key)
            addProperty("allow_other", allowOther)
            addIfNonNull("enum", enums?.map { JsonObject().apply { addProperty("value", it) } }?.toJsonArray())
        }
    }

    companion object {
        internal fun create(obj: JsonObject): EnumValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            // create returns null when key, the enum array or allow_other is missing. Enum entries
            // without a string "value" are dropped instead of failing the whole object.
            val enums = obj.getAsJsonObjectListOrNull("enum")?.mapNotNull {
                it.getStringOrNull("value")
            } ?: return null
            val allowOther = obj.getBooleanOrNull("allow_other")
                ?: return null
            return EnumValidator(
                key,
                enums,
                allowOther
            )
        }
    }
}
