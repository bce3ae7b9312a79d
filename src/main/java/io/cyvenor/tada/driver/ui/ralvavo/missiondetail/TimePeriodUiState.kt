/*
 * Holds a time period string and its drawable icon, a calendar by default.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import androidx.annotation.DrawableRes
import io.cyvenor.tada.driver.R

data class TimePeriodUiState(
    val timePeriod: String = "",
    @DrawableRes
    val iconRes: Int = R.drawable.ic_calendar,
)
