package com.sendbird.android.internal.stats

/**
 * When collected stats are sent: after how many, how often at most, how many in one request, the
 * fewest worth sending and the spread of the random delay.
 */
data class StatConfig(
    val minStatCount: Int = 100,
    val minIntervalSec: Long = 10800L,
    val maxStatCountPerRequest: Int = 1000,
    val lowerThreshold: Int = 10,
    val requestDelayRangeSec: Long = 180L
)

/** Which stats a [StatConfig] is for. */
enum class StatConfigType {
    DEFAULT,
    NOTIFICATION,
    DAILY
}
