/*
 * Wraps message callback handlers so that each callback is forwarded, with the same arguments,
 * through runOnThreadOption keyed on the original handler. The callers receive a new handler
 * object, and the wrapped one is only reached through that forwarding.
 */
package app.json

import app.callback.FileMessageHandler
import app.callback.MessageProgressHandler
import app.callback.MessageSendHandler
import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException

fun MessageSendHandler.wrapperForUiThread(): MessageSendHandler {
    return MessageSendHandler { message, e -> deliverResult(this, message, e) }
}

fun MessageProgressHandler.wrapperForUiThread(): MessageProgressHandler {
    return object : MessageProgressHandler {
        override fun onProgress(bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int) {
            // this@wrapperForUiThread is the original handler; a bare this here would refer to the
            // wrapper object instead.
            runOnThreadOption(this@wrapperForUiThread) { it.onProgress(bytesSent, totalBytesSent, totalBytesToSend) }
        }

        override fun onResult(message: FileMessage?, e: SendbirdException?) {
            runOnThreadOption(this@wrapperForUiThread) { it.onResult(message, e) }
        }
    }
}

fun FileMessageHandler.wrapperForUiThread(): FileMessageHandler {
    return object : FileMessageHandler {
        override fun onProgress(reqId: String, bytesSent: Int, totalBytesSent: Int, totalBytesToSend: Int) {
            runOnThreadOption(this@wrapperForUiThread) {
                it.onProgress(reqId, bytesSent, totalBytesSent, totalBytesToSend)
            }
        }

        override fun onResult(e: SendbirdException?) {
            runOnThreadOption(this@wrapperForUiThread) { it.onResult(e) }
        }

        override fun onResult(message: FileMessage?, e: SendbirdException?) {
            runOnThreadOption(this@wrapperForUiThread) { it.onResult(message, e) }
        }
    }
}

/**
 * Shared by the MessageSendHandler wrapper to forward onResult through runOnThreadOption on the
 * original handler.
 */
private fun deliverResult(
    original: MessageSendHandler,
    message: FileMessage?,
    e: SendbirdException?
) {
    runOnThreadOption(original) {
        it.onResult(message, e)
    }
}
