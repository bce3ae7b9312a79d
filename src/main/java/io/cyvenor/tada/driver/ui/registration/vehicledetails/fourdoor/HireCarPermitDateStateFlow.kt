/*
 * Narrows a VehicleDetailsUiState flow to its hire car permit date picker state; collect suspends
 * while the wrapped flow runs, passing values through HireCarPermitDateStateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HireCarPermitDateStateFlow(
    private val flow: Flow<VehicleDetailsUiState>
) : Flow<DatePickerUiState> {

    override suspend fun collect(
        collector: FlowCollector<DatePickerUiState>
    ) {
        flow.collect(HireCarPermitDateStateCollector(collector))
    }

}
