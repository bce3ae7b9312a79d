/*
 * Turns a flow of car UI states into a flow of booleans. It wraps each downstream collector so
 * that every upstream state emits its holderNameEditDisabled value.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HolderNameEnabledFlow(private val flow: Flow<CarUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(HolderNameEnabledCollector(collector))
    }

    class HolderNameEnabledCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CarUiState> {

        override suspend fun emit(value: CarUiState) {
            collector.emit(value.holderNameEditDisabled)
        }
    }
}
