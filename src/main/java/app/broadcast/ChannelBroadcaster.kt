package app.broadcast

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.database.CanceledMessage
import app.message.BaseMessage
import poll.PollVoteEvent

/**
 * The client's own channel events that only its collections hear: local messages cached or
 * canceled, acks of updates and votes, and message offset changes.
 */
interface ChannelBroadcaster {
    fun onLocalMessageUpserted(upsertResult: CanceledMessage) {}
    fun onLocalMessageCancelled(canceledMessage: BaseMessage) {}
    fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {}
    fun onMessageOffsetTimestampChanged(channel: BaseChannel) {}
    fun onFeedbackUpdated(message: BaseMessage) {}
    fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent) {}
}
