/*
 * Maps each received value, cast to UiState, to its nullable back file URL info and emits it
 * downstream, nulls included.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class BackFileUrlInfoCollector<T>(
    private val downstream: FlowCollector<FileUrlInfo?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as UiState).vehicleElectronicMarkingsBackFileUrlInfo
        )
    }
}
