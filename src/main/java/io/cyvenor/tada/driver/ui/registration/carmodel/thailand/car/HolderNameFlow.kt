/*
 * Maps each CarUiState from the wrapped flow to its holderNameEdit, emitting once per upstream
 * state, including nulls and repeated values.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HolderNameFlow(
    private val flow: Flow<CarUiState>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect {
            collector.emit(it.holderNameEdit)
        }
    }

}
