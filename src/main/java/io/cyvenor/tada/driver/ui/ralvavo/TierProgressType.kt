/*
 * Turns one mission tier's counts and the current page tab into a display state for that tier's
 * progress. The extension works out a whole-number percent of the eligible count over the tier's
 * range. It then checks the cases in order, so the first match wins. The nested types carry the
 * icon and progress value that each state shows.
 */
package io.cyvenor.tada.driver.ui.ralvavo

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DriverMissionInfo
import io.cyvenor.tada.driver.model.response.MissionCriteria

sealed interface TierProgressType {
    companion object {
        fun DriverMissionInfo.toTierProgressType(tier: MissionCriteria): TierProgressType {
            // With no completed tier, -1 makes the next tier 0.
            val completedTier = completedTier ?: -1
            val nextTier = completedTier + 1
            val (startNumber, endNumber) = Pair(
                tier.start ?: 0,
                tier.end ?: 0
            )
            val eligibleCount = (tier.eligibleCount ?: 0)
            val progressCount = endNumber.let { if (it == 0) 0 else endNumber - startNumber + 1 }
            // This is float division: start 1, end 10 and eligible 5 give 5 / 10 * 100 = 50.
            val progressPercent = eligibleCount / progressCount.toFloat() * 100.0
            val progress = progressPercent.toInt()

            return when {
                progress == 0 && listOf(
                    MissionTab.HISTORY,
                    MissionTab.UPCOMING
                ).contains(this.pageType) -> Locked()
                // On the ongoing tab, a tier beyond the next one is locked only while it has no
                // progress.
                progress == 0 && pageType == MissionTab.ONGOING && tier.tier > nextTier -> Locked()
                progress == 100 -> Completed()
                pageType == MissionTab.HISTORY && endNumber == 0 && eligibleCount > 0 -> Completed()
                pageType == MissionTab.ONGOING && endNumber == 0 && tier.tier == nextTier && progress == 0 -> InfiniteOncoming()
                pageType == MissionTab.ONGOING && endNumber == 0 && tier.tier == nextTier -> NotApplicable
                else -> FiniteOngoing(progress)
            }
        }
    }

    data class Locked(val iconRes: Int = R.drawable.ic_lock_small, val progress: Int = 0): TierProgressType
    object NotApplicable : TierProgressType
    data class FiniteOngoing(val progress: Int) : TierProgressType
    data class InfiniteOncoming(val progress: Int = 0) : TierProgressType
    data class Completed(val iconRes: Int = R.drawable.ic_small_24_dark_blue, val  progress: Int = 100) : TierProgressType
}
