package app.callback

import app.message.MessageKind
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to send/update/resend messages.
 */
fun interface MessageHandler {
    /**
     * Completion handler to receive the processed message.
     *
     * @param message The message that user sends.
     * @param e Any [SendbirdException] that occurred during sending the message.
     */
    fun onResult(message: MessageKind?, e: SendbirdException?)
}
