/*
 * Forwards a value to the wrapped collector only when it is null and drops every non-null value;
 * NullFlow uses it to pass on nulls alone.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

class NullFilterCollector(private val collector: FlowCollector<CarSearchState.InputFieldViewState?>) :
    FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        if (value == null) return collector.emit(value)
    }
}
