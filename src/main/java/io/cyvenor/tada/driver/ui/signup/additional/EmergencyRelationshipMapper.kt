package io.cyvenor.tada.driver.ui.signup.additional

class EmergencyRelationshipMapper {
    /**
     * Projects the whole state down to the relationship field's model.
     */
    suspend operator fun invoke(state: AdditionalInfoUiState)
    = state.emergencyRelationshipUiModel
}
