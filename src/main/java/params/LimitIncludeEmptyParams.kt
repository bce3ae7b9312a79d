/*
 * Holds a limit and an include-empty flag and converts them to and from a Gson JsonObject under
 * the keys limit and include_empty.
 */
package params

import app.json.getBooleanOrDefault
import app.json.getIntOrDefault
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class LimitIncludeEmptyParams @JvmOverloads constructor(
    var includeEmpty: Boolean = false,
    var limit: Int = 20
) {
    fun copy(includeEmpty: Boolean = this.includeEmpty, limit: Int = this.limit): LimitIncludeEmptyParams {
        return LimitIncludeEmptyParams(includeEmpty, limit)
    }

    internal fun toJson(): JsonElement {
        val json = JsonObject()
        json.addProperty("limit", limit)
        json.addProperty("include_empty", includeEmpty)
        return json
    }

    companion object {
        internal fun fromJson(obj: JsonObject): LimitIncludeEmptyParams {
            // A missing include_empty reads as true here, while the constructor default is false;
            // a missing limit reads as 20 on both paths.
            return LimitIncludeEmptyParams(
                limit = obj.getIntOrDefault("limit", 20),
                includeEmpty = obj.getBooleanOrDefault("include_empty", true)
            )
        }
    }
}
