/*
 * Forwards a value to the wrapped collector only when it is not null and drops nulls; NonNullFlow
 * relies on this to narrow its element type.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

class NonNullFilterCollector(private val collector: FlowCollector<CarSearchState.InputFieldViewState>) :
    FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        if (value != null) return collector.emit(value)
    }
}
