package app.delivery

import app.channel.ChannelType
import app.groupchannel.request.MarkMessageAsDeliveredRequest
import app.json.Response
import app.message.BaseMessage
import chat.init.SendbirdChat
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Tells the server that messages of group channels reached this device. A report that fails is
 * kept, one per channel, and sent again on [retryPendingAction].
 */
internal object DeliveryTracker {
    private val pending = ConcurrentHashMap<String, Long>()

    /** Reports [message] as delivered when someone else sent it in a group channel. */
    fun messageDelivered(message: BaseMessage) {
        if (message.channelType != ChannelType.GROUP || message.messageId <= 0) return
        val main = SendbirdChat.sendbirdChatMainOrNull ?: return
        if (BaseMessage.belongsTo(message, main.context.currentUser)) return
        send(message.channelUrl, message.messageId)
    }

    /** Sends again the reports that failed. */
    fun retryPendingAction() {
        val toRetry = pending.toMap()
        pending.clear()
        toRetry.forEach { (url, id) -> send(url, id) }
    }

    /** Forgets the reports still waiting to be sent again (on logout). */
    fun clearAckedCache() {
        pending.clear()
    }

    private fun send(channelUrl: String, messageId: Long) {
        val main = SendbirdChat.sendbirdChatMainOrNull ?: return
        main.context.requestQueue.send(MarkMessageAsDeliveredRequest(channelUrl, messageId, null), null) { result ->
            if (result is Response.Failure) {
                Logger.dev("markAsDelivered failed for $channelUrl: ${result.e}")
                pending[channelUrl] = maxOf(pending[channelUrl] ?: 0L, messageId)
            }
        }
    }
}
