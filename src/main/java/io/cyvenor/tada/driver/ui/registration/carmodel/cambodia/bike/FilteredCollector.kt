package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are not null.
class FilteredCollector<T>(private val collector: FlowCollector<T?>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Null values are dropped, so emit returns without emitting for them.
        if ((value as CarSearchState.InputFieldViewState?) != null) {
            collector.emit(value)
        }
    }
}
