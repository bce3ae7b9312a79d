/*
 * Forwards hireCarPermitDateState of each incoming VehicleDetailsUiState to the wrapped
 * DatePickerUiState collector, repeated values included, one emit per state in arrival order.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class HireCarPermitDateStateCollector(
    private val collector: FlowCollector<DatePickerUiState>
) : FlowCollector<VehicleDetailsUiState> {

    override suspend fun emit(value: VehicleDetailsUiState) {
        collector.emit(value.hireCarPermitDateState)
    }

}
