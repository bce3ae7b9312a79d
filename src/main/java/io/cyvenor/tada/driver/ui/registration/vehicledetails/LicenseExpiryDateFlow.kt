package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state to its license expiry date state
class LicenseExpiryDateFlow(private val state: Flow<VehicleDetailsUiState>) : Flow<DatePickerUiState> {
    /**
     * Each collector starts its own collection and receives every licenseExpiryDateState,
     * including repeats.
     */
    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        state.collect(LicenseExpiryDateMapper(collector))
    }
}
