/*
 * Narrows a VehicleDetailsUiState flow to its license expiry date picker state; collect suspends
 * for as long as the wrapped flow runs, each value passing through a new
 * LicenseExpiryDateStateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseExpiryDateStateFlow(
    private val flow: Flow<VehicleDetailsUiState>
) : Flow<DatePickerUiState> {

    override suspend fun collect(
        collector: FlowCollector<DatePickerUiState>
    ) {
        flow.collect(LicenseExpiryDateStateCollector(collector))
    }

}
