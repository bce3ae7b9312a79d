/*
 * Wraps a flow of nullable input-field view states and passes only the non-null values downstream.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullFilteredFlow(
    private val flow: Flow<CarSearchState.InputFieldViewState?>
) : Flow<CarSearchState.InputFieldViewState> {
    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState>) {
        // Each collect call starts a fresh collection of the wrapped flow, and null values produce
        // no emission.
        flow.collect { value ->
            if (value != null) collector.emit(value)
        }
    }
}
