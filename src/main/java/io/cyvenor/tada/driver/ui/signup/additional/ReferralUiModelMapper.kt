package io.cyvenor.tada.driver.ui.signup.additional

/**
 * Projects the additional-info state down to the referral field's model.
 */
class ReferralUiModelMapper : suspend (AdditionalInfoUiState) -> AdditionalInfoUiState.ReferralEditUiModel {
    override suspend operator fun invoke(state: AdditionalInfoUiState) = state.referralEditUiModel
}
