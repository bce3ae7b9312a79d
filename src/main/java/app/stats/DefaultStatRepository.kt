/*
 * Keeps DefaultStat usage stats in two in-memory lists and hands each one to defaultStatPrefs as
 * well. A stat saved while collection is PENDING waits in pendingDefaultStats and moves into
 * cachedDefaultStats once the status turns ENABLED or COLLECT_ONLY; saves in those two states go
 * straight to the cache. A sender reads the head of the cache with take and asks isSendable
 * whether a batch is due, and onStatsSent then drops that many entries from the front. Each list
 * is locked on itself when changed, and DISABLED clears everything.
 */
package app.stats

import android.content.Context
import app.json.TimeUtils
import app.json.copyAndClear
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.DefaultStat
import com.sendbird.android.internal.stats.c_2
import com.sendbird.android.internal.stats.StatsCollectorManager
import com.sendbird.android.internal.stats.StatConfig
import com.sendbird.android.internal.stats.StatType
import logging.Logger

internal class DefaultStatRepository(context: Context) : StatRepository {

    /**
     * Ordered queue of stats ready to send; take and onStatsSent both count from its front, so
     * insertion order must be kept.
     */
    internal val cachedDefaultStats: MutableList<DefaultStat> = ArrayList()
    internal val defaultStatPrefs: c_2 by lazy { c_2(context) }
    /**
     * Holds stats saved before collection is enabled; they join the cache only on a later ENABLED
     * or COLLECT_ONLY status change.
     */
    internal val pendingDefaultStats: MutableList<DefaultStat> = ArrayList()

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedDefaultStats) { cachedDefaultStats.removeAll { it.type !in allowedStatTypes } }
        synchronized(pendingDefaultStats) { pendingDefaultStats.removeAll { it.type !in allowedStatTypes } }
        defaultStatPrefs.clearDisallowedStats(allowedStatTypes)
    }

    override fun clearStats() {
        synchronized(cachedDefaultStats) { cachedDefaultStats.clear() }
        synchronized(pendingDefaultStats) { pendingDefaultStats.clear() }
        defaultStatPrefs.clearAll()
    }

    override fun initInBackground() {
        // Refills the pending list from defaultStatPrefs.stats, so these stats reach the cache
        // only after the next enabling status change.
        pendingDefaultStats.addAll(defaultStatPrefs.stats)
    }

    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val count = cachedDefaultStats.size
        val lowerThreshold = statConfig.lowerThreshold
        Logger.dev("++ DefaultStatRepository appendStatAsJson. count: $count lowerThreshold=$lowerThreshold, fromAuth=$fromAuth")

        // A cache at or below lowerThreshold is never sendable, whatever the other settings; with
        // lowerThreshold 3, a count of 3 returns false.
        if (count <= lowerThreshold) return false

        if (!fromAuth) {
            // A negative minStatCount blocks every non-auth send. With minStatCount 5, counts of
            // 5, 20 and 40 pass, while 6 or 19 do not.
            val minStatCount = statConfig.minStatCount
            if (minStatCount < 0) return false
            // Outside of auth, stats go out when the count reaches minStatCount or a multiple of 20
            if (count != minStatCount && count % 20 != 0) return false
        } else {
            val lastSentAt = defaultStatPrefs.lastSentAt
            // Converts seconds to milliseconds so it can be compared with the timestamp
            // difference; minIntervalSec 60 needs at least 60000 ms since lastSentAt.
            val minInterval = statConfig.minIntervalSec * 1000L
            val interval = TimeUtils.getDeviceTimestamp() - lastSentAt
            Logger.dev("++ DefaultStatRepository lastSentAt: $lastSentAt, interval: $interval, minInterval: $minInterval")
            // In the auth path the count only has to pass lowerThreshold, and the time since the
            // last send decides.
            if (interval < minInterval) return false
        }

        return true
    }

    override fun onStatStatusChanged(state: StatsCollectorManager.d_2, statConfig: StatConfig) {
        Logger.dev(">> DefaultStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            // DISABLED empties both lists and calls clearAll on the prefs. PENDING and any other
            // state leave everything as it is.
            StatsCollectorManager.d_2.DISABLED -> clearStats()
            // copyAndClear empties pending first, so each stat is moved once into the cache; it is
            // already in prefs.
            StatsCollectorManager.d_2.ENABLED, StatsCollectorManager.d_2.COLLECT_ONLY -> pendingDefaultStats
                .copyAndClear()
                .let { moved -> synchronized(cachedDefaultStats) { cachedDefaultStats.addAll(moved) } }
            else -> {}
        }
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> DefaultStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // A failed send changes nothing, so the same stats stay at the head of the cache for a
        // later attempt.
        if (e == null) {
            val remainingStats: List<DefaultStat>
            synchronized(cachedDefaultStats) {
                remainingStats = try {
                    // Treats the sent batch as the first stats.size entries, as take returns them;
                    // with 10 cached and 4 sent, indices 4 to 9 remain. toList copies the view
                    // because the clear below would invalidate it. If more stats were sent than
                    // are cached, subList throws and the catch leaves the cache empty.
                    cachedDefaultStats.subList(stats.size, cachedDefaultStats.size).toList()
                } catch (e: Exception) {
                    emptyList()
                }

                cachedDefaultStats.clear()
                cachedDefaultStats.addAll(remainingStats)

                Logger.dev("sent stats: ${stats.size}, remaining: ${remainingStats.size}, cached stat count: ${cachedDefaultStats.size}")
            }

            // Data that has been sent must be removed
            defaultStatPrefs.run {
                // Stamps the send time that isSendable's auth check reads, then replaces the
                // stored stats with only the ones not yet sent.
                updateLastSentAt()
                clearStats()
                this.stats = remainingStats
            }
        }
    }

    override fun saveStats(state: StatsCollectorManager.d_2, stat: BaseStat): Boolean {
        Logger.dev(">> DefaultStatRepository::saveStats(stat: $stat) state: $state")

        // Only DefaultStat instances are kept; anything else returns false, so the caller knows
        // the stat was not stored.
        if (stat !is DefaultStat) {
            Logger.dev(">> DefaultStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        // Only DISABLED reports failure; every other state returns true.
        when (state) {
            StatsCollectorManager.d_2.DISABLED -> return false
            StatsCollectorManager.d_2.PENDING -> {
                synchronized(pendingDefaultStats) { pendingDefaultStats.add(stat) }
                defaultStatPrefs.appendStat(stat)
            }
            StatsCollectorManager.d_2.ENABLED, StatsCollectorManager.d_2.COLLECT_ONLY -> {
                synchronized(cachedDefaultStats) { cachedDefaultStats.add(stat) }
                defaultStatPrefs.appendStat(stat)
            }
            else -> {}
        }

        return true
    }

    /**
     * Hands out up to count stats from the front without removing them; removal waits for
     * onStatsSent with the same batch. A negative count makes take throw IllegalArgumentException.
     */
    override fun take(count: Int): List<BaseStat> = synchronized(cachedDefaultStats) {
        cachedDefaultStats.take(count)
    }
}
