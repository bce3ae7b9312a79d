/*
 * Wraps a nullable input field state flow so collectors receive only non-null values, filtering
 * lazily during each collect call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullSelectionFlow(
    private val up: Flow<CarSearchState.InputFieldViewState?>
) : Flow<CarSearchState.InputFieldViewState> {
    override suspend fun collect(out: FlowCollector<CarSearchState.InputFieldViewState>) {
        up.collect(NonNullSelectionFilter(out))
    }
}
