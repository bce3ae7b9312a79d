/*
 * Maps each CarDetailsUiState from the source to its carModelYearEditDisabled flag, emitting
 * exactly one Boolean per upstream state, in order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EditDisabledFlowMapper(
    private val source: Flow<CarDetailsUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collection is cold and starts fresh for every collector.
        source.collect { uiState ->
            collector.emit(uiState.carModelYearEditDisabled)
        }
    }
}
