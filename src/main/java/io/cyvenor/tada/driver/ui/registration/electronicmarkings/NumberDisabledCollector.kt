/*
 * Extracts the vehicleElectronicMarkingsNumberDisabled flag from each value, cast to UiState, and
 * forwards it to the downstream Boolean collector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class NumberDisabledCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as UiState).vehicleElectronicMarkingsNumberDisabled
        )
    }
}
