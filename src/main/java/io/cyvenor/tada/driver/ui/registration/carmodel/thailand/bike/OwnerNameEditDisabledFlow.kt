/*
 * Turns a stream of CarDetailsUiState into its ownerNameEditDisabled flag. Each upstream state
 * yields one Boolean, and repeated values are passed on unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnerNameEditDisabledFlow(
                                private val flow: Flow<CarDetailsUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val upstreamCollector: FlowCollector<CarDetailsUiState> = object : FlowCollector<CarDetailsUiState> {
            override suspend fun emit(value: io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarDetailsUiState) {
                collector.emit(value.ownerNameEditDisabled)
            }
        }
        // Each call to collect subscribes to the wrapped flow again and suspends until that flow
        // completes or the caller is cancelled.
        flow.collect(upstreamCollector)
    }
}
