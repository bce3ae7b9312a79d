/*
 * Stores daily record stats in preferences and decides when they may be uploaded. saveStats keeps
 * only DailyRecordStat values and stores nothing while collection is disabled. isSendable allows
 * an upload once candidates exist and the minimum interval has passed since the last successful
 * send. take then picks a batch, and onStatsSent stamps the send time and removes that batch only
 * on success. Switching collection to disabled wipes the store.
 */
package app.stats

import android.content.Context
import app.json.getDeviceTimestamp
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.DailyRecordStat
import com.sendbird.android.internal.stats.DailyRecordStatPrefs
import com.sendbird.android.internal.stats.StatConfig
import com.sendbird.android.internal.stats.StatFeature
import com.sendbird.android.internal.stats.StatsCollectorManager
import com.sendbird.android.internal.stats.StatsCollectorManager.State.COLLECT_ONLY
import com.sendbird.android.internal.stats.StatsCollectorManager.State.DISABLED
import com.sendbird.android.internal.stats.StatsCollectorManager.State.ENABLED
import com.sendbird.android.internal.stats.StatsCollectorManager.State.PENDING
import logging.Logger

internal class DailyStatRepository(context: Context) : StatRepository {
    /**
     * Created on first access, so constructing the repository does no preference work.
     */
    internal val dailyRecordStatPrefs: DailyRecordStatPrefs by lazy { DailyRecordStatPrefs(context) }

    override fun initInBackground() {
        // no-op
    }

    override fun saveStats(state: StatsCollectorManager.State, stat: BaseStat): Boolean {
        Logger.dev(">> DailyStatRepository::saveStats(stat: $stat) state: $state")
        // Any other stat type is rejected with false, whatever the state.
        if (stat !is DailyRecordStat) {
            Logger.dev(">> DailyStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }
        // DISABLED stores nothing and returns false, while PENDING, ENABLED and COLLECT_ONLY all
        // upsert in the same way and return true.
        when (state) {
            DISABLED -> return false
            PENDING -> {
                dailyRecordStatPrefs.upsert(stat)
            }

            ENABLED, COLLECT_ONLY -> {
                dailyRecordStatPrefs.upsert(stat)
            }
        }
        return true
    }

    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        // The configured seconds are scaled by 1000 before being compared with getDeviceTimestamp
        // differences; for example, 60 becomes 60000.
        val minInterval: Int = statConfig.minIntervalSec * 1000
        val count: Int = dailyRecordStatPrefs.uploadCandidateStatCount
        Logger.dev("isSendable() count: $count")
        // With no stored candidates there is nothing to send, whatever the timing.
        if (count <= 0) {
            return false
        }

        val lastSent: Long = dailyRecordStatPrefs.lastSentAt
        val interval = getDeviceTimestamp() - lastSent
        // For example, lastSent 1000, now 50000 and minInterval 60000 give an interval of 49000,
        // so the stats are not sendable yet.
        val isSendable: Boolean = interval >= minInterval

        Logger.dev("isSendable() interval: $interval, count: $count, minimum interval: $minInterval")
        return isSendable
    }

    override fun take(count: Int): List<BaseStat> {
        // Returns at most count candidates, or fewer if fewer are stored.
        return dailyRecordStatPrefs.uploadCandidateStats.take(count)
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> DailyStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On failure the stats stay stored and the last-sent time is unchanged, so they remain
        // candidates for a later attempt.
        if (e == null) {
            dailyRecordStatPrefs.updateLastSentAt()
            dailyRecordStatPrefs.remove(stats)
        }
    }

    override fun onStatStatusChanged(state: StatsCollectorManager.State, statConfig: StatConfig) {
        Logger.dev(">> DailyStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            // Only DISABLED acts, and it wipes the whole store.
            DISABLED -> {
                clearStats()
            }

            PENDING -> {
                // no-op
            }

            else -> {
                // no-op
            }
        }
    }

    override fun clearStats() {
        dailyRecordStatPrefs.clearAll()
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatFeature>) {
        dailyRecordStatPrefs.clearDisallowedStats(allowedStatTypes)
    }
}
