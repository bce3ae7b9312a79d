package io.cyvenor.tada.driver.ui.setting.emergencycontact

// Selects the relationship text from the UI state.
internal object EmergencyUiStateFlowMapper : suspend (EmergencyContactUiState) -> String {
    /**
     * An empty relationship passes through unchanged as an empty string; nothing is trimmed.
     */
    override suspend fun invoke(state: EmergencyContactUiState): String {
        return state.emergencyRelationShip
    }
}
