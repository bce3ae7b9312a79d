package app.callback

import app.message3.MessageTemplate
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to get information about a message template. */
fun interface TemplateResultHandler {
    /**
     * Callback to receive the result of requesting information about a message template object.
     *
     * @param template The [MessageTemplate] object that contains information of a message template.
     * @param e Any [SendbirdException] that occurred during requesting information of a message template.
     */
    fun onResult(template: MessageTemplate?, e: SendbirdException?)
}
