/*
 * Turns a stream of UI states into a stream of car seat options. Each collect subscribes to the
 * source again and passes on each state's seat capacity list unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CarSeatsSpinnerFlow(
    private val source: Flow<VehicleDetailsUiState>
) : Flow<List<Pair<String, Int>>> {

    override suspend fun collect(collector: FlowCollector<List<Pair<String, Int>>>) {
        source.collect(CarSeatsSpinnerMapper(collector))
    }

    private class CarSeatsSpinnerMapper(
        private val collector: FlowCollector<List<Pair<String, Int>>>
    ) : FlowCollector<VehicleDetailsUiState> {

        override suspend fun emit(value: VehicleDetailsUiState) {
            // Nothing is filtered here, so equal lists from consecutive states are emitted again.
            collector.emit(value.carSeatsCapacitySpinnerList)
        }
    }
}
