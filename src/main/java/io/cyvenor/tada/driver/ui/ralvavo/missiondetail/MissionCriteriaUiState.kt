/*
 * State for the mission criteria group, pairing currentAr with arCriteria and currentRate with
 * rateCriteria; it is hidden by default, with every value and icon null.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import androidx.annotation.DrawableRes

data class MissionCriteriaUiState(
    val isMissionCriteriaGroupVisible: Boolean = false,
    @DrawableRes val acceptanceRateIconRes: Int? = null,
    val currentAr: Double? = null,
    val arCriteria: Double? = null,
    val currentRate: Double? = null,
    val rateCriteria: Double? = null,
    @DrawableRes val driverRatingIconRes: Int? = null,
)
