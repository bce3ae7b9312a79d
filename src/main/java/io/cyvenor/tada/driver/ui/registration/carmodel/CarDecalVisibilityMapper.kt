package io.cyvenor.tada.driver.ui.registration.carmodel

class CarDecalVisibilityMapper {

    /**
     * Extracts the decal visibility flag from the full UI state.
     */
    suspend operator fun invoke(state: CarModelUiState) = state.carDecalVisibility
}
