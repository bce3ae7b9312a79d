/*
 * Copies four notification fields out of a Gson JsonObject once, at construction, into read-only
 * properties with empty fallbacks.
 */
package app.channel

import app.json.getAsStringListOrNull
import app.json.getJsonObjectOrDefault
import app.json.getStringOrDefault
import app.json.toStringMap
import com.google.gson.JsonObject

class NotificationData(obj: JsonObject) {
    val label: String = obj.getStringOrDefault("label", "")
    val templateKey: String = obj.getStringOrDefault("template_key", "")
    /**
     * A fresh empty JsonObject is the fallback before conversion, so a string map is always
     * produced.
     */
    val templateVariables: Map<String, String> =
            obj.getJsonObjectOrDefault("template_variables", JsonObject()).toStringMap()
    /**
     * A null list result becomes an empty list, keeping tags non-null.
     */
    val tags: List<String> = obj.getAsStringListOrNull("tags") ?: listOf()

    override fun toString(): String {
        return "NotificationData(label='$label', templateKey='$templateKey', templateVariables=$templateVariables, tags=$tags)"
    }
}
