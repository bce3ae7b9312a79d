/*
 * Selects the engine type visibility state from a UI state, for the mapLatest step in
 * UiStateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class EngineTypeUiStateMapper : suspend (TaxiVehicleDetailsUiState) -> VisibilityState {

    override suspend fun invoke(receiver: TaxiVehicleDetailsUiState): VisibilityState {
        return receiver.engineTypeUiState
    }
}
