/*
 * Declares what a stat sender exposes: its backing StatRepository, optional callbacks around a
 * flush, and calls to append, send, prune and clear stats and to follow collection status changes.
 */
package app.stats

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.StatsCollectorManager
import com.sendbird.android.internal.stats.StatConfig
import com.sendbird.android.internal.stats.StatType

internal interface StatSender {

    val repository: StatRepository

    /**
     * Both callbacks are nullable, so callers may leave them unset.
     */
    var onBeforeStatsFlushed: ((List<BaseStat>) -> Unit)?
    var onAfterStatFlushed: ((SendbirdException?) -> Unit)?

    fun appendStats(state: StatsCollectorManager.d_2, stat: BaseStat): Boolean
    /**
     * delayMs is nullable, so a caller can omit a delay.
     */
    fun tryToSendStats(statConfig: StatConfig, allowedStatTypes: Set<StatType>, fromAuth: Boolean, delayMs: Long?)
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>)
    fun clearAll()
    fun destroy()
    fun onStatStatusChanged(state: StatsCollectorManager.d_2, statConfig: StatConfig)
}
