/*
 * Maps each UI state from the source to its owner-name edit text, emitting one string per state
 * without dropping repeats.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnerNameFlow(
    private val source: Flow<CarDetailsUiState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(OwnerNameMapper(collector))
    }

    class OwnerNameMapper(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<CarDetailsUiState> {
        override suspend fun emit(value: CarDetailsUiState) {
            // Emit suspends until the downstream collector accepts the value, so a slow collector
            // also slows the source.
            collector.emit(value.ownerNameEdit)
        }
    }
}
