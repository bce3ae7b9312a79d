package io.cyvenor.tada.driver.ui.registration.carmodel

class EngineTypeStateMapper {

    /**
     * Picks the engine type spinner state out of the full UI state.
     */
    suspend operator fun invoke(state: CarModelUiState) = state.engineTypeUiState
}
