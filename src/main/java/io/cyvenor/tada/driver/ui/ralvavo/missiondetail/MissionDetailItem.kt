/*
 * Models the two kinds of mission-detail row as immutable data classes under one sealed interface:
 * a Bar row carrying reward progress for the whole mission and a Circle row carrying one tier's
 * trip range and earnings. Both expose a chart type and a last-row flag through the shared
 * interface.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import io.cyvenor.tada.driver.model.response.MissionCriteria
import io.cyvenor.tada.driver.model.response.MissionType
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import io.cyvenor.tada.driver.ui.ralvavo.TierProgressType
import app.models.Currency

/**
 * Being sealed, a when over this type can cover Bar and Circle exhaustively without an else
 * branch.
 */
sealed interface MissionDetailItem {
    /**
     * Each variant defaults this to its own ChartType constant, but a caller passing another value
     * makes it disagree with the class.
     */
    val viewType: ChartType
    /**
     * Defaults to false in both variants, so the caller building the list must set it on the final
     * row.
     */
    val isLast: Boolean

    // Bar-chart row showing the mission's reward progress
    data class Bar(
        override val viewType: ChartType = ChartType.Bar,
        override val isLast: Boolean = false,
        val currency: Currency,
        val missionType: MissionType,
        val missionCriteria: MissionCriteria,
        val achievedTier: Int,
        val pageType: MissionTab,
        val rewardAvailable: Boolean,
        val earningIsExceeded: Boolean,
        val rewards: String,
    ) : MissionDetailItem

    // Circular progress row for a single tier
    data class Circle(
        override val viewType: ChartType = ChartType.Circle,
        override val isLast: Boolean = false,
        val perTripAmountText: String,
        val start: Int,
        val end: Int,
        val eligibleCount: Int,
        val earnedReward: String,

        val tierProgressType: TierProgressType,
        val titleText: String,
        val eligibleTripDescText: String,
    ) : MissionDetailItem
}
