/*
 * Wraps a flow of nullable input-field view states and exposes a non-null flow, delegating each
 * upstream value to NonNullValueMapper for filtering.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullValueFlow(
    private val upstream: Flow<CarSearchState.InputFieldViewState?>
) : Flow<CarSearchState.InputFieldViewState> {

    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState>) {
        upstream.collect(NonNullValueMapper(collector))
    }
}
