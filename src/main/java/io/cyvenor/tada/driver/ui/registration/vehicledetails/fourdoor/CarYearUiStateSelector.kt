/*
 * Extracts the car year date picker state from a vehicle details UI state, used as a function via
 * invoke.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

internal class CarYearUiStateSelector {

    suspend operator fun invoke(state: VehicleDetailsUiState): DatePickerUiState {
        return state.carYearUiState
    }
}
