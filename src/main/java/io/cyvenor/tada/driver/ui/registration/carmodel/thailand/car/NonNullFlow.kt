package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the non-null values of [flow]. */
class NonNullFlow<T : Any>(val flow: Flow<T?>) : Flow<T> {
    /**
     * Null values are dropped rather than ending the flow, so collection goes on past them.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect {
            it?.run {
                collector.emit(this)
            }
        }
    }
}
