/*
 * Builds message objects three ways: pending messages from create params or from an existing
 * message placed into a target channel, messages parsed from JSON payloads or commands, and
 * scheduled messages from scheduled params. Parsed input runs from createMessage(obj, channelUrl,
 * channelType) through the string overload, which maps the type name to MessageType, to
 * createMessageOfType, which picks the class. The command overload joins the same path and marks
 * its result SUCCEEDED. A missing or unrecognized type gives null after a dev log.
 */
package app.message

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.chatmain.SendbirdContext
import app.command.CommandBase
import app.protocol.Command
import app.json.getBooleanOrDefault
import app.json.getJsonArrayOrNull
import app.json.getStringOrNull
import app.message2.MessageType
import com.google.gson.JsonObject
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.ScheduledBaseMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import logging.Logger

@Suppress("unused")
class MessageFactory {

    /**
     * The extension builders are member extensions of this companion, so Kotlin callers need the
     * companion in scope to use them; the plain overloads below call them from inside it.
     */
    companion object {

        internal fun UserMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel
        ) = UserMessage(context, channelManager, channel, this)

        /**
         * Passes the existing message and targetChannel to a UserMessage constructor, which yields
         * a new pending message bound to the target channel.
         */
        internal fun UserMessage.createCopiedPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            targetChannel: BaseChannel
        ) = UserMessage(context, channelManager, targetChannel, this)

        internal fun FileMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel
        ) = FileMessage(context, channelManager, channel, this)

        internal fun FileMessage.createCopiedPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            targetChannel: BaseChannel
        ) = FileMessage(context, channelManager, targetChannel, this)

        /**
         * Multiple-file params produce a MessageKind rather than a FileMessage, and the copy
         * builder below does the same.
         */
        internal fun MultipleFilesMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel
        ) = MessageKind(context, channelManager, channel, this)

        internal fun MessageKind.createCopiedPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            targetChannel: BaseChannel
        ) = MessageKind(context, channelManager, targetChannel, this)

        // Call forms of the four builders above, for callers that pass the params or the message
        // first.
        @JvmName("createPendingMessageOf1")
        internal fun createPendingMessage(params: UserMessageCreateParams, context: SendbirdContext, channelManager: ChannelManager, channel: BaseChannel): UserMessage =
            params.createPendingMessage(context, channelManager, channel)

        @JvmName("createPendingMessageOf2")
        internal fun createPendingMessage(params: FileMessageCreateParams, context: SendbirdContext, channelManager: ChannelManager, channel: BaseChannel): FileMessage =
            params.createPendingMessage(context, channelManager, channel)

        @JvmName("createPendingMessageOf3")
        internal fun createPendingMessage(params: MultipleFilesMessageCreateParams, context: SendbirdContext, channelManager: ChannelManager, channel: BaseChannel): MessageKind =
            params.createPendingMessage(context, channelManager, channel)

        @JvmName("createCopiedPendingMessageOf4")
        internal fun createCopiedPendingMessage(message: UserMessage, context: SendbirdContext, channelManager: ChannelManager, targetChannel: BaseChannel): UserMessage =
            message.createCopiedPendingMessage(context, channelManager, targetChannel)

        @JvmName("createCopiedPendingMessageOf5")
        internal fun createCopiedPendingMessage(message: FileMessage, context: SendbirdContext, channelManager: ChannelManager, targetChannel: BaseChannel): FileMessage =
            message.createCopiedPendingMessage(context, channelManager, targetChannel)

        @JvmName("createCopiedPendingMessageOf6")
        internal fun createCopiedPendingMessage(message: MessageKind, context: SendbirdContext, channelManager: ChannelManager, targetChannel: BaseChannel): MessageKind =
            message.createCopiedPendingMessage(context, channelManager, targetChannel)

        /**
         * Picks the concrete class for a known type; the when has no else branch, so a new
         * MessageType constant will not compile until it is handled here.
         */
        private fun createMessageOfType(
            context: SendbirdContext,
            channelManager: ChannelManager,
            messageType: MessageType,
            payload: JsonObject
        ): BaseMessage {
            return when (messageType) {
                MessageType.USER_MESSAGE -> UserMessage(context, channelManager, payload)
                MessageType.FILE_MESSAGE -> {
                    val fileInfoList = getJsonArrayOrNull(payload, "files")
                    val isMultipleFilesMessage = getBooleanOrDefault(payload, "is_multiple_files_message", false)
                    // A files array with 2 or more entries, or is_multiple_files_message true,
                    // gives MessageKind even when the other test fails; a one-entry array, or no
                    // array with the flag absent, gives FileMessage.
                    if ((fileInfoList != null && fileInfoList.size() >= 2) || isMultipleFilesMessage) {
                        MessageKind(context, channelManager, payload)
                    } else {
                        FileMessage(context, channelManager, payload)
                    }
                }
                MessageType.ADMIN_MESSAGE -> AdminMessage(context, channelManager, payload)
            }
        }

        @JvmStatic
        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            obj: JsonObject,
            channelUrl: String,
            channelType: ChannelType?
        ): BaseMessage? {
            // Mutates the caller's object: channel_url and channel_type are overwritten in the
            // payload that is passed on, and a null channelType writes GROUP's value.
            obj.addProperty("channel_url", channelUrl)
            obj.addProperty("channel_type", channelType?.value ?: ChannelType.GROUP.value)

            // When getStringOrNull finds no "type" string, parsing stops here with null and never
            // reaches MessageType.from.
            val messageType = getStringOrNull(obj, "type")
            if (messageType == null) {
                Logger.dev("createMessage() with unknown message type : $obj")
                return null
            }

            return createMessage(context, channelManager, messageType, obj)
        }

        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            messageType: String,
            payload: JsonObject
        ): BaseMessage? {
            // A null from MessageType.from means the name is not a known type, so the input is
            // logged as discarded and null is returned.
            val type = MessageType.from(messageType)
            if (type == null) {
                Logger.dev("Discard a command: $messageType")
                return null
            }

            return createMessageOfType(context, channelManager, type, payload)
        }

        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            command: Command?
        ): BaseMessage? {
            // A null command, or any Command that is not a CommandBase, yields null without
            // logging.
            if (command !is CommandBase) {
                return null
            }
            // The command's type name serves as the message type string and its json as the
            // payload; a built message is marked SUCCEEDED and a null result is left as is.
            return createMessage(context, channelManager, command.commandType.name, command.json).also {
                it?.sendingStatus = SendingStatus.SUCCEEDED
            }
        }

        /**
         * This when has no else branch, so it compiles only while these two params classes cover
         * every ScheduledBaseMessageCreateParams; the result is always built for a GroupChannel.
         */
        fun createScheduledMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: GroupChannel,
            params: ScheduledBaseMessageCreateParams
        ): BaseMessage {
            return when (params) {
                is ScheduledUserMessageCreateParams -> UserMessage(context, channelManager, channel, params)
                is ScheduledFileMessageCreateParams -> FileMessage(context, channelManager, channel, params)
            }
        }
    }
}
