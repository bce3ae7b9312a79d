/*
 * Extracts the engine type spinner state from the USA car model UI state, so a flow can map to it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState

class EngineTypeStateMapper : suspend (CarModelUsaUiState) -> SpinnerUiState {

    override suspend fun invoke(state: CarModelUsaUiState): SpinnerUiState {
        return state.engineTypeUiState
    }
}
