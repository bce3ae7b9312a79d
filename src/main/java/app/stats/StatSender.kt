package app.stats

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.StatsCollectorManager as n_2
import com.sendbird.android.internal.stats.StatConfig as o_2
import com.sendbird.android.internal.stats.StatType as r_2

/**
 * Sends the stats held in repository.
 */
internal interface StatSender {

    val repository: StatRepository

    /**
     * Called with the batch about to go out, then with the send error, which is null on success.
     */
    var onBeforeStatsFlushed: ((List<BaseStat>) -> Unit)?
    var onAfterStatFlushed: ((SendbirdException?) -> Unit)?

    fun appendStats(state: n_2.d_2, stat: BaseStat): Boolean
    fun tryToSendStats(statConfig: o_2, allowedStatTypes: Set<r_2>, fromAuth: Boolean, delayMs: Long?)
    fun clearDisallowedStats(allowedStatTypes: Set<r_2>)
    fun clearAll()
    fun destroy()
    fun onStatStatusChanged(state: n_2.d_2, statConfig: o_2)
}
