/*
 * Declares the message cache operations the rest of the client calls. Unsent PENDING and FAILED
 * messages live in per-channel in-memory lists, while loads, counts, deletes and poll, reaction
 * and thread updates go through the database DAO. Writes that touch memory report each message's
 * status change as a CanceledMessage.
 */
package app.database

import app.channel.BaseChannel
import app.message.BaseMessage
import app.message.NotificationMessageStatus
import app.message.ReactionEventPayload
import app.message.SendingStatus
import app.message.ThreadInfoUpdateEvent
import params.MessageListParams2
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * The local cache of messages, in memory and in the database; implemented by [MessageDataSourceImpl].
 */
interface MessageDataSource {
    /**
     * Marks clones FAILED and unregistered from auto-resend, writes them once per channel, and
     * returns every transition, NOTHING included.
     */
    fun cancelAutoResendMessages(autoResendMessages: List<BaseMessage>): List<CanceledMessage>
    fun clearDb(): Boolean
    fun clearMemoryCache()
    fun deleteAllFailedMessages(channel: BaseChannel)
    /**
     * Lists only request ids found in the in-memory failed list, not rows deleted from the
     * database alone.
     */
    fun deleteFailedMessages(channel: BaseChannel, failedMessages: List<BaseMessage>): List<String>
    fun deleteLocalMessage(message: BaseMessage)
    fun deleteMessagesBefore(channelUrl: String, messageOffset: Long): Int
    fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int
    /**
     * Clears these channels' memory lists whatever sendingStatus is, before the database delete.
     */
    fun deleteMessagesOfChannels(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long>
    fun getCountInChunk(channel: BaseChannel): Int
    fun getMessageCount(channelUrl: String, sendingStatus: SendingStatus?): Int
    /**
     * Returns the cached instance, not a copy.
     */
    fun getPendingMessage(channelUrl: String, requestId: String) : BaseMessage?
    fun loadAllLocalMessages(autoResendEnabled: Boolean)
    /**
     * Empty while logged out, even if memory still holds entries.
     */
    fun loadAllPendingMessages(): List<BaseMessage>
    fun loadAutoResendRegisteredMessages(): List<BaseMessage>
    fun loadFailedMessages(channel: BaseChannel): List<BaseMessage>
    fun loadMessage(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean): BaseMessage?
    fun loadMessages(ts: Long, channel: BaseChannel, params: MessageListParams2, shouldJoinUserTable: Boolean): List<BaseMessage>
    fun loadPendingMessages(channel: BaseChannel): List<BaseMessage>
    /**
     * Vacuums the database; false when that throws.
     */
    fun refreshDbSize(): Boolean
    fun updateAllNotificationMessageStatusBefore(channelUrl: String, timestamp: Long, messageStatus: NotificationMessageStatus): Boolean
    fun updateMessagesWithPolls(channelUrl: String, polls: List<Poll>)
    fun updatePollUpdateEventToMessage(channelUrl: String, pollUpdateEvent: PollUpdateEvent)
    fun updatePollVoteEventToMessage(channelUrl: String, pollVoteEvent: PollVoteEvent)
    /**
     * Null when the message is not cached or the event changes nothing; otherwise the changed
     * message is written back and returned.
     */
    fun updateReaction(channelUrl: String, event: ReactionEventPayload): BaseMessage?
    fun updateThreadInfo(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage?
    fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage>): Pair<Boolean, List<CanceledMessage>>
}
