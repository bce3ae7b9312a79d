/*
 * A collector adapter that emits each received state's vehicleIdentificationEditDisabled flag to
 * the wrapped collector, keeping repeated values.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

public class VehicleIdentificationEditMapCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.vehicleIdentificationEditDisabled)
    }
}
