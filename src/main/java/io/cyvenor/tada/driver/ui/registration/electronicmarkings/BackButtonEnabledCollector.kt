/*
 * Reads the vehicleElectronicMarkingsBackButtonEnabled flag from each incoming UiState and passes
 * that Boolean on to the wrapped downstream collector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class BackButtonEnabledCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as UiState).vehicleElectronicMarkingsBackButtonEnabled
        )
    }
}
