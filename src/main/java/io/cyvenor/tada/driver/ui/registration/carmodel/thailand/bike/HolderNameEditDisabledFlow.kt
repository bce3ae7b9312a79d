/*
 * Turns a stream of UI states into a stream of holder-name edit-disabled flags, emitting one flag
 * per state, repeats included.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HolderNameEditDisabledFlow(
    private val source: Flow<CarDetailsUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call to collect starts a new collection of the source, so nothing is cached between
        // collectors.
        source.collect(HolderNameEditDisabledMapper(collector))
    }

    class HolderNameEditDisabledMapper(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<CarDetailsUiState> {
        override suspend fun emit(value: CarDetailsUiState) {
            collector.emit(value.holderNameEditDisabled)
        }
    }
}
