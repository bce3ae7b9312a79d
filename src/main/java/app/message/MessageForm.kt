package app.message

import app.json.getAsJsonObjectListOrNull
import app.json.getBooleanOrNull
import app.json.getIntOrNull
import app.json.getLongOrNull
import app.json.getStringOrNull
import com.google.gson.JsonObject

data class MessageForm internal constructor(
    val id: Long,
    val name: String,
    val version: Int,
    val items: List<MessageFormItem>,
) {
    private var submittedFlag: Boolean? = null

    /**
     * True if every item had the `values` key when the form was deserialized.
     * This value is not updated afterwards.
     */
    private var submittedDefault: Boolean = false

    internal fun clearAllDraftValues() {
        items.forEach { it.draftValues = null }
    }

    /**
     * The form is submittable if all of the required items have draft values and every draft
     * value passes the item's validators.
     *
     * Items whose `required` is false or null don't affect the result.
     */
    val isSubmittable: Boolean
        get() {
            return items.all { item ->
                if (item.required == true) {
                    // An empty draft list passes, since all() on an empty list is true.
                    item.hasDraft && item.draftValues?.all { item.isValid(it) } ?: false
                } else {
                    true
                }
            }
        }

    /**
     * Whether this form is already submitted or not.
     */
    val isSubmitted: Boolean
        get() = when (val flag = submittedFlag) {
            // An explicit `is_submitted` always wins. Only when it is absent does the `values` key
            // check decide.
            null -> submittedDefault
            else -> flag
        }

    internal companion object {
        internal fun create(obj: JsonObject): MessageForm? {
            val id = obj.getLongOrNull("id") ?: return null
            val name = obj.getStringOrNull("name") ?: return null
            val items = obj.getAsJsonObjectListOrNull("items")
                ?: return null
            // Checked on the raw items before they are parsed, so items that
            // MessageFormItem.create drops still count. An empty items list gives true.
            val containsValuesKey = items.all { it.asJsonObject.has("values") }
            val itemList = items.mapNotNull(MessageFormItem.Companion::create)
            // Forms without a version are treated as version 1.
            val version = obj.getIntOrNull("version") ?: 1
            val isSubmitted = obj.getBooleanOrNull("is_submitted")
            return MessageForm(id, name, version, itemList).apply {
                submittedFlag = isSubmitted
                submittedDefault = containsValuesKey
            }
        }
    }
}
