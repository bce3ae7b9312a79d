/*
 * Picks the car-search input field view state out of the UI state, passing null through.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class ObserveInputFieldStateLambda {
    suspend fun invoke(state: TaxiVehicleDetailsUiState): CarSearchState.InputFieldViewState? =
        state.carSearchState.inputFieldViewState
}
