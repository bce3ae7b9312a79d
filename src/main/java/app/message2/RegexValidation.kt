/*
 * Checks strings against an optional regular expression under a key, and converts that pair to and
 * from JSON.
 */
package app.message2

import app.json.getStringOrNull
import com.google.gson.JsonObject
import java.util.regex.PatternSyntaxException

class RegexValidation(
    override val key: String,
    private val regex: String?
) : Validator<String> {
    /**
     * With a null regex every value passes; otherwise the whole value must match, because matches
     * anchors both ends. The Regex is rebuilt on every call.
     */
    override fun isValid(value: String): Boolean {
        var isValid = true
        regex?.let { pp ->
            try {
                val pattern = Regex(pp)
                isValid = value.matches(pattern)
            } catch (e: PatternSyntaxException) {
                // an invalid pattern leaves the value valid
            }
        }
        return isValid
    }

    override fun toJson(): JsonObject {
        return  JsonObject().apply {
            addProperty("key", key)
            addProperty("regex", regex)
        }
    }

    companion object {
        /**
         * Returns null when either lookup yields null, so instances built here always carry a
         * non-null regex.
         */
        internal fun create(obj: JsonObject): RegexValidation? {
            val key = obj.getStringOrNull("key") ?: return null
            val regex = obj.getStringOrNull("regex") ?: return null
            return RegexValidation(key, regex)
        }
    }
}
