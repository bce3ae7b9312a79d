/*
 * Projects a vehicle details UI state onto its car search input field state, which may be null.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class CarSearchInputStateLambda : suspend (VehicleDetailsUiState) -> CarSearchState.InputFieldViewState? {
    override suspend fun invoke(state: VehicleDetailsUiState): CarSearchState.InputFieldViewState? =
        state.carSearchState.inputFieldViewState
}
