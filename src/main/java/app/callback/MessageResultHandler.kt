package app.callback

import app.message.UserMessage
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch/send/update user messages.
 */
fun interface MessageResultHandler {
    /**
     * Callback to receive the user message.
     *
     * @param message The [UserMessage] object.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(message: UserMessage?, e: SendbirdException?)
}
