/*
 * Passes licenseExpiryDateState of every incoming VehicleDetailsUiState to the wrapped
 * DatePickerUiState collector, in arrival order, with one emit per state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class LicenseExpiryDateStateCollector(
    private val collector: FlowCollector<DatePickerUiState>
) : FlowCollector<VehicleDetailsUiState> {

    override suspend fun emit(value: VehicleDetailsUiState) {
        collector.emit(value.licenseExpiryDateState)
    }

}
