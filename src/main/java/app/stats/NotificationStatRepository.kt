/*
 * Does the same two-list bookkeeping for h_2 stats, with statsPrefs as the backing object, and
 * adds duplicate suppression. Each batch sent without error is added to sentStats, and saveStats
 * rejects a stat equal to one already sent or already cached. isSendable ignores fromAuth: it
 * sends once a count threshold is reached and otherwise falls back to a time interval after the
 * first send. Cached stats are handed out from the front by take and removed by onStatsSent after
 * an error-free send.
 */
package app.stats

import android.content.Context
import app.json.TimeUtils
import app.json.copyAndClear
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.f_2
import com.sendbird.android.internal.stats.h_2
import com.sendbird.android.internal.stats.StatsCollectorManager
import com.sendbird.android.internal.stats.StatConfig
import com.sendbird.android.internal.stats.StatType
import logging.Logger

internal class NotificationStatRepository(context: Context) : StatRepository {

    internal val cachedStats: MutableList<h_2> = ArrayList()
    internal val pendingStats: MutableList<h_2> = ArrayList()
    internal val statsPrefs: f_2 by lazy { f_2(context) }
    /**
     * Grows with every successful batch and is not emptied by clearStats or clearDisallowedStats,
     * so a stat equal to one sent earlier stays rejected for the lifetime of this object.
     */
    private val sentStats = hashSetOf<BaseStat>()

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedStats) { cachedStats.removeAll { it.type !in allowedStatTypes } }
        synchronized(pendingStats) { pendingStats.removeAll { it.type !in allowedStatTypes } }
        statsPrefs.clearDisallowedStats(allowedStatTypes)
    }

    override fun clearStats() {
        synchronized(cachedStats) { cachedStats.clear() }
        synchronized(pendingStats) { pendingStats.clear() }
        statsPrefs.clearAll()
    }

    override fun initInBackground() {
        // Refills the pending list from statsPrefs.stats; these stats reach the cache only on the
        // next ENABLED or COLLECT_ONLY status.
        pendingStats.addAll(statsPrefs.stats)
    }

    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val count = cachedStats.size
        val minStatCount = statConfig.minStatCount
        val lowerThreshold = statConfig.lowerThreshold
        Logger.dev("++ NotificationStatRepository appendStatAsJson. count: $count, minStatCount: $minStatCount, lowerThreshold=$lowerThreshold")

        // A cache at or below lowerThreshold never sends; with lowerThreshold 0, an empty cache
        // returns false.
        if (count <= lowerThreshold) return false

        val isSendable = count >= minStatCount
        val lastSentAt = statsPrefs.lastSentAt
        // With minStatCount 10, a count of 12 sends at once. A count of 4 with lastSentAt at 0 or
        // below does not send. A count of 4 after an earlier send goes out once minIntervalSec has
        // passed, e.g. 30 seconds means 30000 ms.
        return if (isSendable || lastSentAt <= 0L) {
            isSendable
        } else {
            val minIntervalSec = statConfig.minIntervalSec
            // Check the time interval for sending
            val interval = TimeUtils.getDeviceTimestamp() - lastSentAt
            val minInterval = minIntervalSec * 1000L
            Logger.dev("interval: $interval, minInterval: $minInterval")
            interval >= minInterval
        }
    }

    override fun onStatStatusChanged(state: StatsCollectorManager.d_2, statConfig: StatConfig) {
        Logger.dev(">> NotificationStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            // DISABLED empties both lists and the prefs but leaves sentStats untouched.
            StatsCollectorManager.d_2.DISABLED -> clearStats()
            StatsCollectorManager.d_2.ENABLED, StatsCollectorManager.d_2.COLLECT_ONLY -> pendingStats
                .copyAndClear()
                .let { moved -> synchronized(cachedStats) { cachedStats.addAll(moved) } }
            else -> {}
        }
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> NotificationStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On error, the cache and sentStats stay unchanged, so the batch can be taken again.
        if (e == null) {
            val remainingStats: List<h_2>
            synchronized(cachedStats) {
                remainingStats = try {
                    // Drops the first stats.size entries, which take returned; 6 cached and 2 sent
                    // leaves indices 2 to 5. The copy outlives the clear below. If the sent count
                    // exceeds the cache size, the exception leaves the cache empty.
                    cachedStats.subList(stats.size, cachedStats.size).toList()
                } catch (e: Exception) {
                    emptyList()
                }

                cachedStats.clear()
                cachedStats.addAll(remainingStats)

                Logger.dev("sent stats: ${stats.size}, remaining: ${remainingStats.size}, cached stat count: ${cachedStats.size}")
            }
            synchronized(sentStats) {
                // Recording the batch lets saveStats refuse the same stat later; matching relies
                // on the stats' equals and hashCode.
                sentStats.addAll(stats)
            }

            // Data that has been sent must be removed
            statsPrefs.run {
                // Stamps the send time that isSendable's interval check reads, then keeps only the
                // unsent stats in statsPrefs.
                updateLastSentAt()
                clearStats()
                this.stats = remainingStats
            }
        }
    }

    override fun saveStats(state: StatsCollectorManager.d_2, stat: BaseStat): Boolean {
        Logger.dev(">> NotificationStatRepository::saveStats(stat: $stat) state: $state")

        if (stat !is h_2) {
            Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        synchronized(sentStats) {
            // Both duplicate checks run before the state is examined, each under its own list's
            // lock, so a repeat returns false in any state.
            if (sentStats.contains(stat)) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already sent")
                return false
            }
        }

        synchronized(cachedStats) {
            if (cachedStats.contains(stat)) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already cached")
                return false
            }
        }

        when (state) {
            StatsCollectorManager.d_2.DISABLED -> return false
            // A PENDING stat goes to pendingStats and to statsPrefs. Any state other than DISABLED
            // returns true.
            StatsCollectorManager.d_2.PENDING -> {
                synchronized(pendingStats) { pendingStats.add(stat) }
                statsPrefs.appendStat(stat)
            }
            StatsCollectorManager.d_2.ENABLED, StatsCollectorManager.d_2.COLLECT_ONLY -> {
                synchronized(cachedStats) { cachedStats.add(stat) }
                statsPrefs.appendStat(stat)
            }
            else -> {}
        }

        return true
    }

    /**
     * Returns up to count stats from the front without removing them; onStatsSent removes them
     * after the send.
     */
    override fun take(count: Int): List<BaseStat> = synchronized(cachedStats) {
        cachedStats.take(count)
    }
}
