/*
 * Maps each CarUiState from the wrapped flow to its vehicleIdentificationEditDisabled value,
 * emitting once per upstream state, repeats included.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleIdentificationFlow(
    private val flow: Flow<CarUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(it.vehicleIdentificationEditDisabled)
        }
    }

}
