/*
 * Declares the message cache contract, keyed by channel URL. It covers counting, upsert and
 * update, deletion by channel, timestamp or id, and poll updates. It also covers loading stored,
 * pending and failed messages. Clearing comes from Clearable, while vacuum is declared separately.
 */
package channel.cache

import app.channel.BaseChannel
import app.message.BaseMessage
import app.message.NotificationMessageStatus
import app.message.SendingStatus
import params.MessageListParams2
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

interface MessageCache : Clearable {

    fun count(): Int;

    /**
     * Returns a pair rather than a single count; sendingStatus defaults to null, so callers may
     * pass only the channel URLs.
     */
    fun deleteAll(channelUrls: List<String>, sendingStatus: SendingStatus? = null): Pair<Int, Long>;

    fun countIn(channelUrl: String, sendingStatus: SendingStatus? = null): Int;

    fun deleteAllBefore(channelUrl: String, ts: Long): Int;

    fun deleteAllByIds(channelUrl: String, messageIds: List<Long>): Int;

    fun upsert(channelUrl: String, message: BaseMessage): Long;

    fun upsertAll(channelUrl: String, messages: List<BaseMessage>): Boolean;

    /**
     * The user-table join is opt-in: shouldJoinUserTable defaults to false here and in
     * loadMessages.
     */
    fun get(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean = false): BaseMessage?

    fun update(channelUrl: String, message: BaseMessage): Long

    fun updateAllNotificationStatusBefore(
        channelUrl: String,
        ts: Long,
        messageStatus: NotificationMessageStatus
    ): Boolean

    fun updatePollToMessages(channelUrl: String, polls: List<Poll>)

    fun updatePollVoteEventToMessage(channelUrl: String, pollVoteEvent: PollVoteEvent)

    fun updatePollUpdateEventToMessage(channelUrl: String, pollUpdateEvent: PollUpdateEvent)

    fun loadMessages(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams2,
        shouldJoinUserTable: Boolean = false
    ): List<BaseMessage>

    fun loadAllPendingMessages(): List<BaseMessage>;

    fun loadAutoResendRegisteredMessages(): List<BaseMessage>;

    fun loadPendingMessages(channel: BaseChannel): List<BaseMessage>;

    fun loadAllFailedMessages(): List<BaseMessage>;

    fun loadFailedMessages(channel: BaseChannel): List<BaseMessage>;

    fun getCountInChunk(channel: BaseChannel): Int;

    /**
     * Returns strings rather than a count, unlike the other delete methods.
     */
    fun deleteFailedMessages(channel: BaseChannel, messages: List<BaseMessage>): List<String>;

    fun deleteAllFailedMessages(channel: BaseChannel): Boolean;

    fun deleteInvalidAndLoadAllPendingMessages(autoResendEnabled: Boolean): List<BaseMessage>;

    /**
     * Returns a list of booleans instead of a single count.
     */
    fun deleteLocalMessages(
        channelUrl: String,
        messages: List<BaseMessage>
    ): List<Boolean>;

    fun vacuum()

    override fun clear()
}
