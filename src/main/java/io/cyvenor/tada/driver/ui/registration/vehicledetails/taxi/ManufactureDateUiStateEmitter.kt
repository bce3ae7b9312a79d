/*
 * Flow collector that applies each DatePickerUiState it receives to the activity's manufacture
 * date button through updateUiState.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class ManufactureDateUiStateEmitter(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<DatePickerUiState> {
    /**
     * Keeps no state of its own, so every value goes straight to the binding.
     */
    override suspend fun emit(value: DatePickerUiState) {
        // UI update logic
        activity.binding.manufactureDateBtn.updateUiState(value)
    }
}
