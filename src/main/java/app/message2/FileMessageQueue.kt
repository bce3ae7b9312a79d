/*
 * Sends file messages for each channel in strict order, one at a time. Each channel has a FIFO of
 * queue items. enqueue adds an item and calls sendFileMessageWithOrder, which marks the channel as
 * sending and peeks at the head. If the head's command is still null it clears the flag and stops;
 * otherwise it removes the head and passes the command to the channel manager's request queue.
 * SendResultCallback turns the response into the sent message or an error, updating user, member,
 * channel and cache state on the way. The completion lambda then runs the item's handler, clears
 * the sending flag and recurses to send the next head.
 */
package app.message2

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.eitherGroupOrFeed
import app.chatmain.SendbirdContext
import app.command.CommandBase
import app.command.FallbackApiHandler
import app.command.FileMessageCommand
import app.command.sendFileMessageApiBlocking
import app.command.MessageRequestCommand
import app.command.PayloadCommand
import app.json.Either
import app.json.Response
import app.message.AbstractMessage
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.SendingStatus
import apiclient.ResultCallback
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentMap

internal class FileMessageQueue(val context: SendbirdContext, val channelManager: ChannelManager) {
    /**
     * One pending send. command stays null until it is filled in, and a null command at the head
     * holds back the whole channel's queue. The handler receives either the sent message or the
     * error, plus whether the result came from the fallback API.
     */
    data class QueueItem<T : AbstractMessage>(
        val sendFileMessageData: FileMessageTask<T>,
        val useFallbackApi: Boolean,
        var command: FileMessageCommand?,
        val handler: (Either<AbstractMessage, SendbirdException>, apiResult: Boolean) -> Unit,
    ) {
        /**
         * Identifies the item by the pending message's request id instead of printing the whole
         * task.
         */
        override fun toString(): String {
            return "Item(requestId=${sendFileMessageData.pendingMessage.requestId}, useFallbackApi=$useFallbackApi, command=$command)"
        }
    }

    /**
     * Queues are keyed by the BaseChannel object itself, so lookups depend on that type's equals
     * and hashCode.
     */
    private val queues: ConcurrentMap<BaseChannel, ConcurrentLinkedQueue<QueueItem<*>>> =
        ConcurrentHashMap()

    // Marks channels whose queue head is currently being sent.
    private val sendingChannels: ConcurrentMap<BaseChannel, Boolean> = ConcurrentHashMap()

    internal fun enqueue(channel: BaseChannel, item: QueueItem<*>) {
        Logger.dev("enqueue(channelUrl: ${channel.url}, item: $item)")
        // If another thread installs a queue between the get and putIfAbsent, putIfAbsent returns
        // that queue and the new one is discarded, so both threads share one queue.
        val queue = queues[channel] ?: run {
            val queue = ConcurrentLinkedQueue<QueueItem<*>>()
            queues.putIfAbsent(channel, queue) ?: queue
        }
        // Locking the queue keeps this add from interleaving with the peek-then-remove in
        // sendFileMessageWithOrder.
        synchronized(queue) {
            queue.add(item)
        }
        // A send is attempted after every add; if the channel is already sending or the head has
        // no command yet, the call returns without sending.
        sendFileMessageWithOrder(channel)
    }

    /**
     * Drops an item without sending it. It does not start the next send itself; that happens only
     * on a later sendFileMessageWithOrder call.
     */
    internal fun remove(channel: BaseChannel, item: QueueItem<*>) {
        Logger.dev("remove(channelUrl: ${channel.url}, item: $item)")
        queues[channel]?.let { queue ->
            synchronized(queue) {
                queue.remove(item)
            }
        }
    }

    /**
     * A fallback handler is attached only when the item asked for one; when invoked, it resends
     * the same command through the blocking API call.
     */
    private fun sendWithFallback(
        channel: BaseChannel,
        command: FileMessageCommand,
        item: QueueItem<*>,
        onFinished: (Either<AbstractMessage, SendbirdException>, apiResult: Boolean) -> Unit
    ) {
        command.fallbackApiHandler = if (item.useFallbackApi) {
            val isOpenChannel = item.sendFileMessageData.channel.isOpenChannel
            FallbackApiHandler {
                sendFallbackApi(command, isOpenChannel)
            }
        } else {
            null
        }

        // The result arrives in SendResultCallback, whose onFinished is what advances this
        // channel's queue.
        channelManager.requestQueue.send(
            true,
            command,
            SendResultCallback(command, channelManager, channel, onFinished)
        )
    }

    private fun sendFallbackApi(command: FileMessageCommand, isOpenChannel: Boolean): CommandBase {
        return sendFileMessageApiBlocking(
            context,
            command.toSendFileMessageRequest(isOpenChannel, context.currentUser)
        )
    }

    @Synchronized
    internal fun sendFileMessageWithOrder(channel: BaseChannel) {
        // Comparing with true treats a missing entry (null) as not sending.
        if (true == sendingChannels[channel]) {
            Logger.dev("sendFileMessageWithOrder: return early because it's already sending")
            return
        }
        sendingChannels[channel] = true

        val item = queues[channel]?.let { queue ->
            val item = synchronized(queue) {
                val item = queue.peek()
                Logger.dev(
                    "sendFileMessageWithOrder: peeked: $item, ${
                        item?.let { "reqId=${it.sendFileMessageData.pendingMessage.requestId}, Ready=${it.command != null}" }
                    }"
                )
                // This return exits the whole function, because let and synchronized are inline.
                // The flag is cleared first so a later call can retry. Items behind a not-ready
                // head wait even if ready, which keeps send order.
                if (item?.command == null) {
                    Logger.dev("sendFileMessageWithOrder: command is null. waiting for upload to complete. $item")
                    sendingChannels[channel] = false
                    return
                }
                // The head is removed only once it is about to be sent.
                queue.remove(item)
                item
            }
            item
        } ?: run {
            Logger.dev("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist")
            return
        }
        // Already checked non-null above; this only narrows the type.
        val command = item.command ?: return

        // Completion order: the item's handler runs first, then the flag is cleared, then the next
        // head is tried. A failed send still advances the queue.
        sendWithFallback(channel, command, item) { result, apiResult ->
            Logger.dev("sendFileMessageWithOrder: onSent $result, fromApi=$apiResult")
            item.handler(result, apiResult)
            sendingChannels[channel] = false
            sendFileMessageWithOrder(channel)
        }
    }

    /**
     * Maps the response into the Either given to onFinished: Left with the created message on
     * success, Right with the exception otherwise, together with the fallback flag.
     */
    private class SendResultCallback(
        private val command: MessageRequestCommand,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel,
        private val onFinished: (Either<AbstractMessage, SendbirdException>, apiResult: Boolean) -> Unit,
    ) : ResultCallback<CommandBase> {

        override fun onResult(result: Response<CommandBase>) {
            when (result) {
                is Response.Success -> {
                    // A success whose value is not a PayloadCommand is reported as malformed data,
                    // with fromFallbackApi false, and no state is updated.
                    if (result.value !is PayloadCommand) {
                        val e =
                            SendbirdMalformedDataException("Failed to parse response in sendMessage(). sendCommand=${command.payload}, received=${result.value}")
                        Logger.w(e.message)
                        Response.Failure(e).also {
                            Logger.dev("send command result: $it, fromFallbackApi: false")
                            onFinished(Either.Right(it.e), false)
                        }
                        return
                    }

                    // Exceptions thrown while building the message or updating state become a
                    // Right result, so the queue still advances.
                    try {
                        handleNewFileMessageSent(result.value as PayloadCommand, channel)
                            .let { Response.Success(it) }.also {
                                val fromFallbackApi = (result.value as CommandBase).fromFallbackApi
                                Logger.dev("send command result: $it, fromFallbackApi: $fromFallbackApi")
                                // The status is set to SUCCEEDED before the handler sees the
                                // message.
                                it.value.sendingStatus = SendingStatus.SUCCEEDED
                                onFinished(Either.Left(it.value), fromFallbackApi)
                            }
                    } catch (e: SendbirdException) {
                        Response.Failure(e).also {
                            val fromFallbackApi = (result.value as CommandBase).fromFallbackApi
                            Logger.dev("send command result: $it, fromFallbackApi: $fromFallbackApi")
                            onFinished(Either.Right(it.e), fromFallbackApi)
                        }
                    }
                }

                is Response.Failure -> {
                    result.also {
                        it.e
                        val fromFallbackApi = it.fromFallbackApi
                        Logger.dev("send command result: $it, fromFallbackApi: $fromFallbackApi")
                        onFinished(Either.Right(it.e), fromFallbackApi)
                    }
                }
            }
        }

        /**
         * Builds the message from the payload and throws if it is not an AbstractMessage. It
         * refreshes the current user from the sender, and for group or feed channels updates the
         * member, last message, channel cache and listeners.
         */
        private fun handleNewFileMessageSent(
            command: PayloadCommand,
            channel: BaseChannel
        ): AbstractMessage {
            Logger.dev("handleNewMessageSent(command: $command, channel: ${channel.summarizedToString()})")
            val message = MessageFactory.createMessage(channelManager.appContext, channelManager, command)
            if (message !is AbstractMessage) {
                val e = SendbirdMalformedDataException(
                    "Failed to create BaseMessage in handleNewMessageResponse() with command [${command.payload}]"
                )
                Logger.w(e.message)
                throw e
            }

            val currentUser = channelManager.appContext.currentUser
            // Sender properties are copied onto the current user only when the message belongs to
            // them and both are non-null.
            if (BaseMessage.belongsTo(message, currentUser)) {
                val sender = message._sender
                if (sender != null && currentUser != null) {
                    currentUser.updateProperties(sender)
                }
            }

            if (channel is GroupChannel || channel is FeedChannel) {
                var shouldReplace = true
                // The lambda returns whether the last message changed; any result other than true
                // suppresses the onChannelChanged broadcast. The message cache is upserted either
                // way.
                if (channel.eitherGroupOrFeed { groupChannel ->
                        val sender = message._sender
                        val member = groupChannel.getMember(sender?.userId)
                        if (sender != null && member != null) {
                            member.updateProperties(sender)
                        }

                        // An exclusive channel that cannot update its last message to this one
                        // skips setLastMessageByCreatedAt and yields false; otherwise the setter's
                        // own result decides.
                        val lastMessageUpdated =
                            !(groupChannel.isExclusive && !groupChannel.canUpdateLastMessageTo(message)) &&
                                groupChannel.setLastMessageByCreatedAt(message)

                        if (lastMessageUpdated) {
                            channelManager.upsertChannel(channel)
                        }
                        channelManager.channelCacheManager.upsertMessagesAndNotify(
                            channel,
                            listOf(message)
                        )

                        lastMessageUpdated
                    } != true) {
                    shouldReplace = false
                }

                if (shouldReplace) {
                    channelManager.broadcast {
                        it.onChannelChanged(channel)
                    }
                }
            }

            return message
        }
    }
}
