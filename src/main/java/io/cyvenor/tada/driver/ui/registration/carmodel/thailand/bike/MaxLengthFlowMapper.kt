/*
 * Maps each CarDetailsUiState from the source to its carModelYearEditMaxLength value, emitting
 * exactly one Int per upstream state, in order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MaxLengthFlowMapper(
    private val source: Flow<CarDetailsUiState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each new collector starts its own collection of the source.
        source.collect { uiState ->
            collector.emit(uiState.carModelYearEditMaxLength)
        }
    }
}
