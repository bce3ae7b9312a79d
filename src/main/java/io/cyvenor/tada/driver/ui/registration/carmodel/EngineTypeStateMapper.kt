/*
 * Maps a car model UI state to its engine type spinner state unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class EngineTypeStateMapper : suspend (CarModelUiState) -> SpinnerUiState {

    override suspend fun invoke(state: CarModelUiState) = state.engineTypeUiState
}
