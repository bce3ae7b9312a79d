package app.broadcast

import app.channel.GroupChannel
import app.command.MessageCommand
import app.json.getBooleanOrDefault
import app.json.getLongOrDefault
import app.json.getStringOrNull
import chat.init.SendbirdChat
import logging.Logger

internal class SilentMessageUnreadUpdater(private val command: MessageCommand) :
    (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        val silent = getBooleanOrDefault(command.json, "silent", false)
        val senderId = getStringOrNull(command.json, "sender_id")
        val equals = senderId != null && senderId == SendbirdChat.getCurrentUser()?.userId
        Logger.dev("silent: $silent, senderId: $senderId", *arrayOfNulls<Any>(0))
        // Silent messages and the current user's own messages leave the unread count alone.
        if (!silent && !equals) {
            val createdAt = getLongOrDefault(command.json, "message_created_at", -1)
            // A missing timestamp defaults to -1 and skips the decrement; the count floors at
            // zero, so 0 stays 0.
            if (createdAt > 0 && !groupChannel.hasReadBeyondTs(createdAt)) {
                groupChannel.unreadMessageCount = Math.max(groupChannel.unreadMessageCount - 1, 0)
            }
        }
    }
}
