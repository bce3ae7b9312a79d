package app.database

import app.message.BaseMessage

/**
 * What a gap check found when the gap was small: the messages on each side of it, whether more
 * lie beyond them, whether the server marked each side continuous, and the local messages that
 * storing them replaced ([upsertResults], the same list as [deletedMessages]).
 */
internal data class HugeGapCheckResult(
    val prevMessages: List<BaseMessage>,
    val nextMessages: List<BaseMessage>,
    val prevHasMore: Boolean,
    val nextHasMore: Boolean,
    val deletedMessages: List<CanceledMessage>,
    val isContinuousPrev: Boolean,
    val isContinuousNext: Boolean
) {
    val upsertResults: List<CanceledMessage> get() = deletedMessages
}
