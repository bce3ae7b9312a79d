package app.message

import app.json.getJsonObjectOrNull
import app.json.getStringOrNull
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A plugin attached to a user message by the server: who made it ([vendor]), what it is ([type])
 * and its own data ([detail]).
 */
class MessagePlugin internal constructor(
    val vendor: String,
    val type: String,
    val detail: JsonObject
) {
    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("vendor", vendor)
        addProperty("type", type)
        add("detail", detail.deepCopy())
    }

    override fun toString(): String = "MessagePlugin(vendor='$vendor', type='$type', detail=$detail)"

    companion object {
        /** The plugin in [element]; a value that is not an object gives an empty plugin. */
        @JvmStatic
        internal fun newInstance(element: JsonElement): MessagePlugin {
            val obj = if (element.isJsonObject) element.asJsonObject else JsonObject()
            return MessagePlugin(
                obj.getStringOrNull("vendor") ?: "",
                obj.getStringOrNull("type") ?: "",
                obj.getJsonObjectOrNull("detail") ?: JsonObject()
            )
        }
    }
}
