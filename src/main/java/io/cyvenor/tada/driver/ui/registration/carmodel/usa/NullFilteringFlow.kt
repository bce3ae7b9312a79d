package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.carmodel.CarSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a flow of input field view states and forwards only its null values, dropping every
 * non-null one.
 */
class NullFilteringFlow(
    private val flow: Flow<CarSearchState.InputFieldViewState?>
) : Flow<CarSearchState.InputFieldViewState?> {

    // Passes on only the null values of the upstream flow
    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState?>) {
        // Each collect call starts a new collection of the wrapped flow, and upstream completion
        // or exceptions reach the caller unchanged.
        flow.collect(object : FlowCollector<CarSearchState.InputFieldViewState?> {
            override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
                if (value == null) {
                    // Each upstream null is emitted once, with no merging of repeats.
                    collector.emit(value)
                }
            }
        })
    }
}
