/*
 * Helpers for message collections: timestamp bounds of a message list, a check for whether a page
 * should be filled further, and reporting of initialization errors. The bounds read only the first
 * and last elements, so they are the true extremes only when the list is ordered by createdAt,
 * ascending or descending.
 */
package app.channel.collection

import app.callback.CacheResultHandler
import app.errors.ErrorCodes
import app.json.ThreadUtils
import app.message.BaseMessage
import com.sendbird.android.exception.SendbirdException
import logging.Logger

/**
 * Empty gives 0; otherwise the larger createdAt of the two ends, e.g. ends at 300 and 100 give
 * 300.
 */
internal fun Collection<BaseMessage>.getLatestTs(): Long {
    Logger.dev("getLatestTs(). size: $size")
    if (isEmpty()) return 0L
    val (firstMessage, lastMessage) = first() to last()
    Logger.dev("getLatestTs(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
    return maxOf(firstMessage.createdAt, lastMessage.createdAt)
}

internal fun Collection<BaseMessage>.getOldestTs(): Long {
    Logger.dev("getOldestTs(). size: $size")
    // Empty gives Long.MAX_VALUE, so the range for an empty list is MAX_VALUE..0, which contains
    // nothing.
    if (isEmpty()) return Long.MAX_VALUE
    val (firstMessage, lastMessage) = first() to last()
    Logger.dev("getOldest(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
    return minOf(firstMessage.createdAt, lastMessage.createdAt)
}

/**
 * Maps the reason to a message and error code, then sends the same error, with null results, to
 * both the cache and API callbacks.
 */
internal fun notifyInitializeError(handler: CacheResultHandler, initializeError: CollectionInvalidReason) {
    val (message, code) = when (initializeError) {
        CollectionInvalidReason.COLLECTION_DISPOSED -> "Collection has been disposed." to ErrorCodes.ERR_COLLECTION_DISPOSED
        CollectionInvalidReason.INVALID_INITIALIZATION -> "Collection is already initialized." to ErrorCodes.ERR_INVALID_INITIALIZATION
    }

    ThreadUtils.runOnThreadOption(handler) {
        handler.onCacheResult(null, SendbirdException(message, code))
        handler.onApiResult(null, SendbirdException(message, code))
    }
}

/**
 * True only when the list is full and endTs lies outside its timestamp range, e.g. limit 2, times
 * 100 and 300: endTs 400 gives true, endTs 200 gives false.
 */
internal fun List<BaseMessage>.shouldFillMore(requestLimit: Int, endTs: Long): Boolean {
    Logger.dev("BaseMessageCollection::shouldFillMore(). list size=$size, requestLimit: $requestLimit, endTs=$endTs")

    // A list shorter than requestLimit never needs more, whatever endTs is.
    if (this.size < requestLimit) return false

    val tsRange = getTsRange()
    return !(endTs in tsRange)
}

/**
 * Inclusive range from the oldest to the latest end timestamp.
 */
private fun Collection<BaseMessage>.getTsRange(): LongRange {
    return getOldestTs()..getLatestTs()
}

/** Receiver form of [notifyInitializeError]. */
@JvmName("notifyInitializeErrorTo")
internal fun CacheResultHandler.notifyInitializeError(initializeError: CollectionInvalidReason) = notifyInitializeError(this, initializeError)
