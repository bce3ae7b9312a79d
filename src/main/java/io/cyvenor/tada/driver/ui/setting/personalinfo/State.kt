package io.cyvenor.tada.driver.ui.setting.personalinfo

import app.mvi.UiState

/**
 * Screen state holding the loading flag and the referral code section's visibility and text;
 * updateLoading returns a copy that changes only loading.
 */
data class State(
    override val loading: Boolean,
    val referralCodeUiModel: ReferralCodeUiModel
) : UiState {
    data class ReferralCodeUiModel(
        val isVisible: Boolean,
        val referralCode: String
    )

    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }
}
