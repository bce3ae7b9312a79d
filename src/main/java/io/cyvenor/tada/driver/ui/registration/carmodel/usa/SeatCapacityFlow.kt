/*
 * Exposes the seat-capacity spinner position from each UI state as a cold Int flow.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeatCapacityFlow(
    private val source: Flow<CarModelUsaUiState>
) : Flow<Int> {

    /**
     * Collection is delegated to source, so each state yields one position.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(
            SeatCapacityMapper(collector)
        )
    }
}
