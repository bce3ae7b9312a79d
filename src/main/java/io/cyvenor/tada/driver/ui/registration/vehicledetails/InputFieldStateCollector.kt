package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarSearchState.InputFieldViewState

/** Picks the car search field's selection out of the form state; null while nothing is chosen. */
internal class InputFieldStateCollector : suspend (VehicleDetailsUiState) -> InputFieldViewState? {
    override suspend fun invoke(state: VehicleDetailsUiState): InputFieldViewState? = state.carSearchState.inputFieldViewState
}
