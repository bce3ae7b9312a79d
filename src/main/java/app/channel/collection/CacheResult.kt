/*
 * Cache lookup outcome, either a hit or a miss, both reporting channelRefreshed; a miss may also
 * carry a SendbirdException.
 */
package app.channel.collection

import com.sendbird.android.exception.SendbirdException

sealed interface CacheResult {
    val channelRefreshed: Boolean

    data class CacheHit(
        override val channelRefreshed: Boolean
    ) : CacheResult

    data class CacheMiss(
        override val channelRefreshed: Boolean,
        val channelException: SendbirdException? = null,
    ) : CacheResult
}
