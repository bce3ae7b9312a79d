/*
 * Turns the server's reply to a user-message send into a success or failure report for the sender.
 * A successful reply must be a PayloadCommand that parses into a UserMessage. The sender data is
 * then copied to the current user and, for group or feed channels, to the channel member; the last
 * message and caches are updated, and a channel-changed event is broadcast when the last message
 * moved. Any mismatch or parse error, and any failed reply, is reported through notifySendFailed
 * with the original local userMessage.
 */
package app.message2

import apiclient.ResultCallback
import app.broadcast.ChannelManager
import app.callback.MessageResultHandler
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.eitherGroupOrFeed
import app.command.MessageRequestCommand
import app.command.PayloadCommand
import app.json.Response
import logging.Logger
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.UserMessage
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException

/**
 * SendResultHandler implements ResultCallback
 * @param targetChannel           The [BaseChannel] which the user message should be sent.
 * @param userMessage             The [UserMessage] to send.
 * @param command                 The command object which contains information of user message
 * @param channel                 The [BaseChannel] for the result handling.
 * @param messageSender           The [MessageSenderImpl] holds file sending queue
 * @param resultHandler           The [MessageResultHandler] to notify.
 */
internal class SendResultHandler<T>(
    private val command: MessageRequestCommand,
    private val channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val messageSender: MessageSenderImpl,
    private val targetChannel: BaseChannel,
    private val resultHandler: MessageResultHandler?,
    private val userMessage: UserMessage
) : ResultCallback<T> {
    override fun onResult(result: Response<T>) {
        if (result is Response.Success) {
            val payloadCommand = result.value
            // A success whose value is not a PayloadCommand cannot be parsed, so it is reported as
            // a malformed-data failure and nothing else runs.
            if (payloadCommand !is PayloadCommand) {
                val e =
                    SendbirdMalformedDataException("Failed to parse response in sendMessage(). sendCommand=${command.payload}, received=$payloadCommand")
                Logger.w(e.message)
                messageSender.notifySendFailed(
                    targetChannel,
                    userMessage,
                    Response.Failure(e).e,
                    resultHandler
                )
                return
            }

            try {
                Logger.dev("handleNewMessageSent(command: $payloadCommand, channel: ${channel.summarizedToString()})")
                val message = MessageFactory.createMessage(channelManager.context, channelManager, payloadCommand)
                // Throwing here, rather than reporting directly, sends this case through the catch
                // below, so it ends in the same notifySendFailed call as parse errors.
                if (message !is UserMessage) {
                    val e =
                        SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [${payloadCommand.payload}]")
                    Logger.w(e.message)
                    throw e
                }
                val currentUser = channelManager.context.currentUser
                // The current user is refreshed from the sender data in the reply only when the
                // message was sent by that user.
                if (BaseMessage.belongsTo(message, currentUser)) {
                    val sender = message._sender
                    if (sender != null && currentUser != null) {
                        currentUser.updateProperties(sender)
                    }
                }
                if (channel is GroupChannel || channel is FeedChannel) {
                    val lastMessageUpdated = channel.eitherGroupOrFeed { groupChannel ->
                        val sender = message._sender
                        // The member is looked up by the sender's user id; a null sender, or a
                        // user who is not a member, skips the update.
                        val member = groupChannel.getMember(sender?.userId)
                        if (sender != null && member != null) {
                            member.updateProperties(sender)
                        }
                        // An exclusive channel only takes the message as last message when allowed to.
                        val updated =
                            !(groupChannel.isExclusive && !groupChannel.canUpdateLastMessageTo(message)) &&
                                groupChannel.setLastMessageByCreatedAt(message)
                        // Example: an exclusive channel where canUpdateLastMessageTo is false
                        // yields false without calling setLastMessageByCreatedAt. Otherwise the
                        // result of that call decides, and only a true result upserts the channel.
                        if (updated) {
                            channelManager.upsertChannel(channel)
                        }
                        // The message is cached and listeners are notified even when the last
                        // message did not change.
                        channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))
                        updated
                    }
                    // A null result from eitherGroupOrFeed counts as no change, so no
                    // channel-changed event is broadcast.
                    if (lastMessageUpdated ?: false) {
                        channelManager.broadcast {
                            it.onChannelChanged(channel)
                        }
                    }
                }
                val res = Response.Success(message)
                val isFromFallbackApi = payloadCommand.fromFallbackApi
                // The message created from the reply is reported, not the local userMessage, with
                // the third argument fixed at false.
                messageSender.notifySendSucceeded(
                    targetChannel,
                    res.value,
                    false,
                    resultHandler,
                )
            } catch (e: SendbirdException) {
                // Failed to parse messages
                val isFromFallbackApi = payloadCommand.fromFallbackApi
                // Reached for any SendbirdException from parsing or from the check above; the
                // local userMessage is reported because no parsed message is available.
                messageSender.notifySendFailed(
                    targetChannel,
                    userMessage,
                    Response.Failure(e).e,
                    resultHandler,
                )
            }
        } else if (result is Response.Failure) {
            val e = result.e
            val fromFallbackApi = result.fromFallbackApi
            // Failure
            when (result) {
                is Response.Success -> messageSender.notifySendSucceeded(
                    targetChannel,
                    result.value as BaseMessage,
                    false,
                    resultHandler
                )

                is Response.Failure -> {
                    // A failed request reports its own error against the local userMessage.
                    messageSender.notifySendFailed(
                        targetChannel,
                        userMessage,
                        e,
                        resultHandler
                    )
                }
            }
        }
    }
}
