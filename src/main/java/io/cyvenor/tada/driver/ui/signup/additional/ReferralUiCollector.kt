package io.cyvenor.tada.driver.ui.signup.additional

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes the referral model into the referral field: its text, only when it changed, and its label.
 */
class ReferralUiCollector(
    private val activity: SignUpAdditionalActivity,
) : FlowCollector<AdditionalInfoUiState.ReferralEditUiModel> {
    override suspend fun emit(value: AdditionalInfoUiState.ReferralEditUiModel) {
        activity.binding.referralEditText.applyOnce(value.inputText)
        activity.binding.referralEditText.setLabel(value.label)
    }
}
