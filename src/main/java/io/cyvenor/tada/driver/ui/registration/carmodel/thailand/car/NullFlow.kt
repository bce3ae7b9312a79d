package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the null values of [flow]. */
class NullFlow<T>(val flow: Flow<T?>) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        flow.collect {
            // Non-null values are dropped, so the collector only ever receives null.
            if (it == null) {
                collector.emit(it)
            }
        }
    }
}
