/*
 * Wraps a source flow of optional input field states as a flow in its own right. Each collection
 * of this flow starts a new collection of the source.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.ui.registration.taxidetail.CarSearchState.InputFieldViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSearchStateMapper(private val source: Flow<InputFieldViewState?>) :
    Flow<InputFieldViewState?> {
    override suspend fun collect(collector: FlowCollector<InputFieldViewState?>) {
        // Passes on only non-null states.
        source.collect { value ->
            value?.let {
                collector.emit(it)
            }
        }
    }
}
