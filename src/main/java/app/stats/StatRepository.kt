/*
 * Storage contract behind StatCollectorImpl. It saves incoming stats per collector state and hands
 * out batches of a requested count. It decides whether sending is due, drops disallowed stat
 * types, and records each batch's send outcome.
 */
package app.stats

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.StatsCollectorManager.State
import com.sendbird.android.internal.stats.StatConfig
import com.sendbird.android.internal.stats.StatType

internal interface StatRepository {
    fun initInBackground()
    fun onStatStatusChanged(state: State, statConfig: StatConfig)
    fun saveStats(state: State, stat: BaseStat): Boolean
    fun take(count: Int): List<BaseStat>
    fun clearStats()
    fun clearDisallowedStats(allowedStatTypes: Set<StatType>)
    fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean
    fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?)
}
