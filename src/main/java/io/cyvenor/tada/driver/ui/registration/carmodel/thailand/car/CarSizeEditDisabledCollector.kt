/*
 * Casts each upstream value to CarUiState and passes only its carSizeEditDisabled flag downstream.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class CarSizeEditDisabledCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a CarUiState throws ClassCastException.
        collector.emit((value as CarUiState).carSizeEditDisabled)
    }
}
