package app.broadcast

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.message.BaseMessage

// Call forms of the last-message and pinned-message checks, for callers that pass both sides.

/** Whether [message] is newer than the last message of [channel]. */
internal fun isLatestMessageOf(message: BaseMessage, channel: GroupChannel): Boolean = message.isLatestMessageOf(channel)

/** Whether [message] is a newer version of the last message of [channel]. */
internal fun isUpdateOfLastMessage(message: BaseMessage, channel: GroupChannel): Boolean = message.isUpdateOfLastMessage(channel)

/** Takes [message] as the pinned message of [channel] when it updates it; true when it did. */
internal fun updateLastPinnedMessage(channel: BaseChannel, message: BaseMessage): Boolean = channel.updateLastPinnedMessage(message)
