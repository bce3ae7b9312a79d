/*
 * Returns a UI state's engine type spinner state unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class EngineTypeStateCoroutine {
    operator fun invoke(state: VehicleDetailsUiState): SpinnerState {
        return state.engineTypeUiState
    }
}
