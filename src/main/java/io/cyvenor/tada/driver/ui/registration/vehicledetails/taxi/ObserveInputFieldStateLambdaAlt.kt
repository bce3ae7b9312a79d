/*
 * Makes the same selection as ObserveInputFieldStateLambda: the car-search input field view state,
 * possibly null.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class ObserveInputFieldStateLambdaAlt {
    suspend fun invoke(state: TaxiVehicleDetailsUiState): CarSearchState.InputFieldViewState? =
        state.carSearchState.inputFieldViewState
}
