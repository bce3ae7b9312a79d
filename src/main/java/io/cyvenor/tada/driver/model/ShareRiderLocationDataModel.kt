/*
 * Carries nullable rider-location sharing state; the last-update epoch second is kept as a string.
 */
package io.cyvenor.tada.driver.model

import com.prisania.easiway.ewsharedlibrary.Models.UserLocationModel

data class ShareRiderLocationDataModel(
    val showRiderLocation: Boolean?,
    val riderLocation: UserLocationModel?,
    val lastRlUpdateEpochSecond: String?
)
