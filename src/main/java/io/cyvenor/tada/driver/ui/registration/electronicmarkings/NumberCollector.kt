/*
 * Emits the vehicleElectronicMarkingsNumber string of every UiState it is handed to the downstream
 * collector, with no filtering of repeated values.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class NumberCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as UiState).vehicleElectronicMarkingsNumber
        )
    }
}
