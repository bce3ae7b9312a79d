/*
 * Immutable state with a visibility flag and two counts, defaulting to hidden and zero.
 */
package io.cyvenor.tada.driver.ui.referral

data class UiState(
    val friendListBoxVisibility: Boolean = false,
    val totalCount: Int = 0,
    val rewardedCount: Int = 0
)
