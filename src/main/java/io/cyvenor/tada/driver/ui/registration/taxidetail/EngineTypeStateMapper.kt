/*
 * Selects the engine type state out of the whole taxi detail state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

class EngineTypeStateMapper() {
    suspend operator fun invoke(state: TaxiDetailUiState) = state.engineTypeUiState
}
