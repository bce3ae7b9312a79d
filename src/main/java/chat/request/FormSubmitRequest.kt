/*
 * Submits a form's answers. The form id goes into the URL, and the body pairs the message id with
 * one entry per form item that carries the item's id and its draft values.
 */
package chat.request

import app.json.toJsonArray
import app.json.toRequestBody
import app.message.MessageForm
import app.network.PostRequest
import app.endpoint.ApiEndpoint
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import http.HttpRequestBody

/** internal-use only **/
internal class FormSubmitRequest(
    private val messageId: Long,
    private val messageForm: MessageForm,
) : PostRequest {

    override val url: String = String.format(
        ApiEndpoint.FORMS_FORMID_SUBMIT.publicUrl(),
        messageForm.id
    )

    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            val items = JsonArray().apply {
                messageForm.items.forEach { item ->
                    add(JsonObject().apply {
                        addProperty("form_item_id", item.id)
                        // An item with no draft values is still sent, with "values": [] in place
                        // of a missing or null field.
                        add("values", item.draftValues?.toJsonArray() ?: emptyList<String>().toJsonArray())
                    })
                }
            }
            addProperty("message_id", messageId)
            add("items", items)
        }.toRequestBody()

    override val isCurrentUserRequired = false
}
