/*
 * Exposes notifySendFailed as a function value; each call hands its channel, message, error and
 * untyped result handler straight to the sender.
 */
package app.message2

import app.channel.BaseChannel
import app.message.BaseMessage
import com.sendbird.android.exception.SendbirdException

internal class SendFailedHandler3(private val messageSender: MessageSenderImpl) :
    (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit {
    override fun invoke(
        channel: BaseChannel,
        bm: BaseMessage,
        e: SendbirdException,
        resultHandler: Any?
    ) {
        messageSender.notifySendFailed(channel, bm, e, resultHandler)
    }
}
