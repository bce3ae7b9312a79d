/*
 * Maps a whole additional-info UI state down to just its emergency relationship model, as a
 * suspending function.
 */
package io.cyvenor.tada.driver.ui.signup.additional

class EmergencyRelationshipMapper : suspend (AdditionalInfoUiState) -> AdditionalInfoUiState.EmergencyRelationshipUiModel {
    override suspend operator fun invoke(state: AdditionalInfoUiState)
    = state.emergencyRelationshipUiModel
}
