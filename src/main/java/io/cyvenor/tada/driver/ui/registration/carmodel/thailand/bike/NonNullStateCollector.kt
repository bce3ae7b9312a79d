/*
 * Wraps a downstream collector and checks every value before passing it on, so downstream may
 * receive fewer values than upstream emits.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class NonNullStateCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only non-null values are passed on downstream.
        if (value != null) {
            downstream.emit(value)
        }
    }
}
