/*
 * Handles the server's reply to a message-update request. A successful reply carrying an
 * UpdateMessageCommand becomes a UserMessage, which is then applied to the session user, the
 * channel's pinned message, member data, the message cache and the last message, and finally
 * broadcast to listeners before the handler receives it. A reply of any other type, a created
 * message that is not a UserMessage, or a SendbirdException thrown along the way reaches the
 * handler as a null message with an error. Caches and channel state are updated before listeners
 * and the handler are told, so both see the applied edit. With a null handler, nothing is reported
 * back.
 */
package app.message2

import apiclient.ResultCallback
import app.broadcast.ChannelManager
import app.broadcast.isLatestMessageOf
import app.broadcast.isUpdateOfLastMessage
import app.broadcast.updateLastPinnedMessage
import app.callback.MessageResultHandler
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.OpenChannel
import app.channel.eitherGroupOrFeed
import app.command.MessageUpdateCommand
import app.command.UpdateMessageCommand
import app.json.Response
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.UserMessage
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import logging.Logger

/// API 호출 후 돌아오는 콜백.
internal class UpdateMessageCallback<T>(
        private val command: MessageUpdateCommand,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel,
        private val handler: MessageResultHandler?
) : ResultCallback<T> {
    override fun onResult(result: Response<T>) {
        when (result) {
            is Response.Success<*> -> {
                // Checking the type first guards the cast below; a success holding any other value
                // is reported as malformed data instead of failing with ClassCastException.
                if (result.value !is UpdateMessageCommand) {
                    val e = SendbirdMalformedDataException("Failed to parse response in updateMessage(). updateCommand=${command.payload}, received=${result.value}")
                    Logger.w(e.message)
                    val failure = Response.Failure(e)
                    handler?.onResult(null, failure.e)
                } else {
                    try {
                        val updateCommand = result.value as UpdateMessageCommand

                        // 1. Create message object from a command
                        Logger.dev("handleUpdateMessageResponse(command: $updateCommand, channel: ${channel.summarizedToString()})")
                        val message = MessageFactory.createMessage(channelManager.context, channelManager, updateCommand)
                        // Throwing here jumps to the catch below, so the handler gets this
                        // exception rather than a message.
                        if (message !is UserMessage) {
                            val e = SendbirdMalformedDataException("Failed to create BaseMessage in handleUpdateMessageResponse() with command [${updateCommand.payload}]")
                            Logger.w(e.message)
                            throw e
                        }

                        // 2. Update sender in session if the message was sent by the current user.
                        val currentUser = channelManager.context.currentUser
                        // Only the current user's own messages refresh the session user's
                        // properties from the sender embedded in the message.
                        if (BaseMessage.belongsTo(message, currentUser)) {
                            message._sender?.let { sender ->
                                currentUser?.updateProperties(sender)
                            }
                        }

                        // 3. Update last pinned message
                        val shouldNotifyPin = channel.updateLastPinnedMessage(message)

                        // Group and feed channels get member, cache and last-message updates; open
                        // channels only get pin notifications.
                        if (channel is GroupChannel || channel is FeedChannel) {
                            // 4. Upsert channel & message
                            val shouldNotifyUpdate = channel.eitherGroupOrFeed {
                                val sender = message._sender
                                val member = it.getMember(sender?.userId)
                                // A message without a sender, or whose sender is no longer a
                                // member, leaves member data unchanged.
                                if (sender != null && member != null) {
                                    member.updateProperties(sender)
                                }
                                // The message is cached and notified whether or not it turns out
                                // to be the channel's last message.
                                channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))

                                var lastMessageUpdated = false
                                // The last message is replaced only when the channel already has
                                // one and the update is newer or an edit of it; a channel whose
                                // lastMessage is null keeps it null, and shouldNotifyUpdate stays
                                // false.
                                if (it.lastMessage != null) {
                                    if (message.isLatestMessageOf(it) || message.isUpdateOfLastMessage(it)) {
                                        it.lastMessage = message
                                        channelManager.upsertChannel(channel)
                                        lastMessageUpdated = true
                                    }
                                }
                                // This lambda result becomes shouldNotifyUpdate; a null result
                                // from eitherGroupOrFeed is treated as false.
                                lastMessageUpdated
                            } ?: false

                            // The internal ack is broadcast for every successful update, after the
                            // cache writes.
                            channelManager.broadcastInternal {
                                onMessageUpdateAckReceived(channel, message)
                            }

                            // 4. UI notification
                            if (shouldNotifyUpdate || shouldNotifyPin) {
                                // onChannelChanged fires when either the last message or the
                                // pinned message changed.
                                channelManager.broadcast {
                                    it.onChannelChanged(channel)
                                }
                            }
                            if (shouldNotifyPin) {
                                channelManager.broadcastGroupChannel {
                                    it.onPinnedMessageUpdated(channel as GroupChannel)
                                }
                            }
                        } else if (channel is OpenChannel) {
                            // Both open-channel events depend only on the pin, so an edit that
                            // leaves the pin alone sends no open-channel event.
                            if (shouldNotifyPin) {
                                channelManager.broadcastOpenChannel {
                                    it.onChannelChanged(channel)
                                }
                            }
                            if (shouldNotifyPin) {
                                channelManager.broadcastOpenChannel {
                                    it.onPinnedMessageUpdated(channel as OpenChannel)
                                }
                            }
                        }

                        // 5. handler.onResult
                        val success = Response.Success(message)
                        handler?.onResult(success.value as UserMessage, null)
                    } catch (e: SendbirdException) {
                        val failure = Response.Failure(e)
                        handler?.onResult(null, failure.e)
                    }
                }
            }
            is Response.Failure -> {
                when (val response: Response<T> = result) {
                    is Response.Success<*> -> {
                        handler?.onResult(response.value as UserMessage, null)
                    }
                    is Response.Failure -> {
                        // A failed API call passes its exception straight to the handler without
                        // touching any cache.
                        handler?.onResult(null, response.e)
                    }
                }
            }
        }
    }
}
