package app.broadcast

import app.callback.ChannelEventAdapter
import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.OpenChannel
import app.channel.eitherGroupOrFeed
import app.channel.collection.BaseCollection
import app.command.CommandBase
import app.command.MessageAckCommand
import app.command.MessageUpdateCommand
import app.command.UpdateMessageCommand
import app.delivery.DeliveryTracker
import app.json.Response
import app.message.BaseMessage
import app.message.MessageFactory
import app.user.MutedUser
import app.user.User
import apiclient.ResultCallback
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import logging.Logger

internal class ChannelManager {
    /**
     * Handles the server's response to a message update command.
     *
     * @param command           The command which was sent to the server.
     * @param onComplete        Callback that receives the updated message or the failure.
     */
    internal class UpdateMessageResultHandler<T>(
        private val command: MessageUpdateCommand,
        private val onComplete: (Response<T>) -> Unit,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel,
    ) : ResultCallback {
        override fun onResult(result: Response<CommandBase>) {
            if (result is Response.Success<CommandBase>) {
                if (result.value !is UpdateMessageCommand) {
                    val e = SendbirdMalformedDataException("Failed to parse response in updateMessage(). updateCommand=${command.payload}, received=${result.value}")
                    Logger.warn(e.message)
                    onComplete(Response.Failure(e))
                    return
                }

                try {
                    val updateCommand = result.value as UpdateMessageCommand

                    Logger.dev("handleUpdateMessageResponse(command: $updateCommand, channel: ${channel.summarizedToString()})")
                    val message = MessageFactory.createMessage(
                        channelManager.appContext,
                        channelManager,
                        updateCommand
                    )

                    if (message is BaseMessage) {
                        val currentUser = channelManager.appContext.currentUser
                        if (BaseMessage.belongsTo(message, currentUser)) {
                            message._sender?.let { sender -> currentUser?.updateProperties(sender) }
                        }

                        val hasChangedPinnedMessage =
                            channel.updateLastPinnedMessage(message)

                        when {
                            channel is GroupChannel || channel is FeedChannel -> {
                                var postUpdate = channel.eitherGroupOrFeed {
                                    GroupChannelMessageRecorder(message, channelManager, channel)(it)
                                }

                                postUpdate = postUpdate ?: false

                                channelManager.broadcastInternal { handler ->
                                    handler.onMessageUpdateAckReceived(channel, message)
                                }

                                if (postUpdate || hasChangedPinnedMessage) {
                                    channelManager.broadcast { handler ->
                                        handler.onChannelChanged(channel)
                                    }
                                }

                                if (hasChangedPinnedMessage) {
                                    channelManager.broadcastGroupChannel { handler ->
                                        handler.onPinnedMessageUpdated(channel as GroupChannel)
                                    }
                                }
                            }

                            channel is OpenChannel -> {
                                if (hasChangedPinnedMessage) {
                                    channelManager.broadcastOpenChannel { handler ->
                                        handler.onChannelChanged(channel)
                                    }
                                }

                                if (hasChangedPinnedMessage) {
                                    channelManager.broadcastOpenChannel { handler ->
                                        handler.onPinnedMessageUpdated(channel)
                                    }
                                }
                            }
                        }

                        onComplete(Response.Success(message as T))
                    } else {
                        val e = SendbirdMalformedDataException(
                            "Failed to create BaseMessage in handleUpdateMessageResponse() with command [${updateCommand.payload}]"
                        )
                        Logger.warn(e.message)
                        throw e
                    }

                } catch (e: SendbirdException) {
                    onComplete(Response.Failure(e))
                }
            } else if (result is Response.Failure) {
                onComplete(result)
            }
        }

        internal class GroupChannelMessageRecorder(
            private val message: BaseMessage,
            private val channelManager: ChannelManager,
            private val channel: BaseChannel
        ) : (GroupChannel) -> Boolean {
            override fun invoke(groupChannel: GroupChannel): Boolean {
                val sender = message._sender
                val member = groupChannel.getMember(sender?.userId)
                if (sender != null && member != null) {
                    member.updateProperties(sender)
                }

                channelManager.channelCacheManager.upsertMessagesAndNotify(
                    channel,
                    listOf(message)
                )

                var postUpdate = false
                if (groupChannel.lastMessage != null) {
                    if (message.isLatestMessageOf(groupChannel) || message.isUpdateOfLastMessage(
                            groupChannel
                        )
                    ) {
                        groupChannel.lastMessage = message
                        channelManager.upsertChannel(channel)
                        postUpdate = true
                    }
                }

                return postUpdate
            }
        }
    }

    internal class MetaDataCreatedBroadcast(
        private val channel: BaseChannel,
        private val data: Map<String, String>
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMetaDataCreated(channel, data)
        }
    }

    internal class MetaDataUpdatedBroadcast(
        private val channel: BaseChannel,
        private val data: Map<String, String>
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMetaDataUpdated(channel, data)
        }
    }

    internal object UserIdMapper : (User) -> String {
        override fun invoke(user: User): String {
            return user.userId
        }
    }

    internal class MetaDataDeletedBroadcast(
        private val channel: BaseChannel,
        private val keys: List<String>
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMetaDataDeleted(channel, keys)
        }
    }

    internal object UserIdLookup : (User) -> String {
        override fun invoke(it: User): String {
            return it.userId
        }
    }

    internal class UserMutedBroadcast(
        private val channel: BaseChannel,
        private val user: User
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onUserMuted(channel, user as MutedUser)
        }
    }

    internal class UserUnmutedBroadcast(
        private val channel: BaseChannel,
        private val user: User
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onUserUnmuted(channel, user)
        }
    }

    internal class MyLastReadUpdatedBroadcast(
        private val channel: BaseChannel,
        private val prevMyLastRead: Long
    ) : (ChannelHandlerDelegate) -> Unit {
        override fun invoke(broadcastFeedInternal: ChannelHandlerDelegate) {
            broadcastFeedInternal.onMyLastReadUpdated(channel, prevMyLastRead)
        }
    }

    internal class MessageReceivedBroadcast(
        private val channel: BaseChannel,
        private val message: BaseMessage
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMessageReceived(channel, message)
        }
    }

    internal class ChannelChangedBroadcast(
        private val channel: BaseChannel
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onChannelChanged(channel)
        }
    }

    internal class MentionReceivedBroadcast(
        private val channel: BaseChannel,
        private val message: BaseMessage
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMentionReceived(channel, message)
        }
    }

    internal class MessageReceivedNotifyBroadcast(
        private val channel: BaseChannel,
        private val message: BaseMessage
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMessageReceived(channel, message)
        }
    }

    internal class MentionReceivedNotifyBroadcast(
        private val channel: BaseChannel,
        private val message: BaseMessage
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMentionReceived(channel, message)
        }
    }

    internal class GroupChannelMessageUpdater(
        private val isUpdate: Boolean,
        private val message: BaseMessage,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel
    ) : (GroupChannel) -> Boolean {

        override fun invoke(groupChannel: GroupChannel): Boolean {
            var postUpdate: Boolean
            if (!isUpdate) {
                val shouldRaiseMessageReceived =
                    message.isSilent && !BaseMessage.belongsTo(
                        message,
                        channelManager.appContext.currentUser
                    )
                postUpdate = !shouldRaiseMessageReceived
                if (channel is GroupChannel && groupChannel.isEphemeral && postUpdate) {
                    groupChannel.setLastMessageByCreatedAt(message)

                    // Increase msg cnt, mention cnt.
                    if (!BaseMessage.belongsTo(
                            message,
                            channelManager.appContext.currentUser
                        )
                    ) {
                        groupChannel.unreadMessageCount = groupChannel.unreadMessageCount + 1
                    }
                    if (message.isMentionedFromSomeoneToMe) {
                        groupChannel.unreadMentionCount = groupChannel.unreadMentionCount + 1
                    }
                }
            } else {
                val isLastMessageOfChannel = groupChannel.canUpdateLastMessageTo(message)
                val isUnreadableMessage = groupChannel.canUpdateUnreadMessageCountWith(message)
                postUpdate = isLastMessageOfChannel || isUnreadableMessage
                if (postUpdate) {
                    if (isLastMessageOfChannel) {
                        groupChannel.setLastMessageByCreatedAt(message)
                    }
                    if (isUnreadableMessage) {
                        groupChannel.unreadMessageCount = groupChannel.unreadMessageCount + 1
                    }
                    if (message.isMentionedFromSomeoneToMe) {
                        groupChannel.unreadMentionCount = groupChannel.unreadMentionCount + 1
                    }
                    groupChannel.hasBeenUpdated = true
                }
            }

            if (message.forceUpdateLastMessage && !postUpdate) {
                postUpdate = groupChannel.setLastMessageByCreatedAt(message)
            }

            // Update the member with the sender's properties.
            val sender = message._sender
            val member = groupChannel.getMember(sender?.userId)
            if (sender != null && member != null) {
                member.updateProperties(sender)
            }

            // MESG delivered.
            DeliveryTracker.messageDelivered(message)

            if (postUpdate) {
                channelManager.upsertChannel(channel)
            }

            channelManager.channelCacheManager.upsertMessagesAndNotify(
                channel,
                listOf(message)
            )

            // No ack is sent for super group channels when the app disables it.
            if (channel !is GroupChannel || !groupChannel.isSuper || groupChannel.isBroadcast
                || channelManager.appContext.appInfo?.disableSuperGroupMACK != true
            ) {
                if (channelManager.appContext.currentUser?.userId != sender?.userId) {
                    channelManager.requestQueue.send(
                        false,
                        MessageAckCommand(message.channelUrl, message.messageId)
                    ) { result: Response<Unit> ->
                        // ignore
                    }
                }
            }

            return postUpdate
        }
    }

    internal class NotificationStatusBroadcast(
        private val channel: FeedChannel,
        private val messages: List<BaseMessage>
    ) : (ChannelHandlerDelegate) -> Unit {
        override fun invoke(broadcastFeedInternal: ChannelHandlerDelegate) {
            broadcastFeedInternal.onNotificationMessageStatusUpdated(channel, messages)
        }
    }

    internal class BroadcastInternalInvoker(
        private val channelManager: ChannelManager
    ) : ((ChannelBroadcaster) -> Unit) -> Unit {
        override fun invoke(it: (ChannelBroadcaster) -> Unit) {
            channelManager.broadcastInternal(it)
        }
    }

    internal class OperatorUpdatedBroadcast(
        private val channel: BaseChannel
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onOperatorUpdated(channel)
        }
    }

    internal class OtherUserPredicate(
        private val user: User
    ) : (BaseCollection) -> Boolean {
        override fun invoke(it: BaseCollection): Boolean {
            return it.userId != user.userId
        }
    }

    internal class GroupChannelChangedBroadcast(
        private val channel: BaseChannel
    ) : (GroupChannelEventAdapter) -> Unit {
        override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
            broadcastGroupChannel.onChannelChanged(channel)
        }
    }

    internal class PinnedMessageUpdatedBroadcast(
        private val channel: BaseChannel
    ) : (GroupChannelEventAdapter) -> Unit {
        override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
            broadcastGroupChannel.onPinnedMessageUpdated(channel as GroupChannel)
        }
    }
}
