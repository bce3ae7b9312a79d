package app.stats

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.StatsCollectorManager.State as d_2
import com.sendbird.android.internal.stats.StatConfig as o_2
import com.sendbird.android.internal.stats.StatType as r_2

/**
 * Storage for collected stats; the collector takes batches with take and reports each send's
 * outcome through onStatsSent.
 */
internal interface StatRepository {
    fun initInBackground()
    fun onStatStatusChanged(state: d_2, statConfig: o_2)
    fun saveStats(state: d_2, stat: BaseStat): Boolean
    fun take(count: Int): List<BaseStat>
    fun clearStats()
    fun clearDisallowedStats(allowedStatTypes: Set<r_2>)
    fun isSendable(statConfig: o_2, fromAuth: Boolean): Boolean
    fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?)
}
