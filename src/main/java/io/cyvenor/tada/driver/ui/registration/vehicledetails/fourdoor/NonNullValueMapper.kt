/*
 * Adapts a non-null view-state collector so it can collect a nullable upstream, as
 * NonNullValueFlow requires.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

// Forwards only non-null values downstream.
internal class NonNullValueMapper(
    private val downstream: FlowCollector<CarSearchState.InputFieldViewState>
) : FlowCollector<CarSearchState.InputFieldViewState?> {

    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        // A null value produces no emission at all, not a replacement value.
        if (value != null) {
            downstream.emit(value)
        }
    }
}
