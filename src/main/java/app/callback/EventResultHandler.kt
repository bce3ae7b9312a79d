package app.callback

import app.message3.MessageTemplatesResult
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface for the result of a message templates request. */
fun interface EventResultHandler {
    /**
     * Callback to receive the result of the message templates request.
     *
     * @param result The [MessageTemplatesResult] object.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(result: MessageTemplatesResult?, e: SendbirdException?)
}
