/*
 * Receives vehicle-details UI states and emits each one's license expiry date picker state to the
 * wrapped collector, suspending until it is handled.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class LicenseExpiryDateMapper(private val collector: FlowCollector<DatePickerUiState>) :
    FlowCollector<VehicleDetailsUiState> {
    override suspend fun emit(value: VehicleDetailsUiState) {
        collector.emit(value.licenseExpiryDateState)
    }
}
