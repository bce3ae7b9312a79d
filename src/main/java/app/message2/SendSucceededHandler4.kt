/*
 * Forwards each success call's channel, message, resend flag and untyped result handler unchanged
 * to the message sender's notifySendSucceeded, as a function value.
 */
package app.message2

import app.channel.BaseChannel
import app.message.BaseMessage

internal class SendSucceededHandler4(private val messageSender: MessageSenderImpl) :
    (BaseChannel, BaseMessage, Boolean, Any?) -> Unit {
    override fun invoke(
        channel: BaseChannel,
        bm: BaseMessage,
        shouldResend: Boolean,
        resultHandler: Any?
    ) {
        messageSender.notifySendSucceeded(
            channel,
            bm,
            shouldResend,
            resultHandler
        )
    }
}
