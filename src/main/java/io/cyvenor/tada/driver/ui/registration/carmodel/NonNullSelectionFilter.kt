/*
 * Passes only non-null input field view states to the wrapped collector and silently drops nulls,
 * so an all-null upstream emits nothing.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class NonNullSelectionFilter(
    private val out: FlowCollector<CarSearchState.InputFieldViewState>
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        if (value != null) {
            out.emit(value)
        }
    }
}
