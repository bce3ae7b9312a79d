/*
 * Emits the classesSpinnerSelectionPosition of each upstream CarModelUsaUiState, one Int per state
 * with repeats kept, so any duplicate filtering is left to the caller.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClassesSpinnerFlow(private val upstream: Flow<CarModelUsaUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { state -> collector.emit(state.classesSpinnerSelectionPosition) }
    }
}
