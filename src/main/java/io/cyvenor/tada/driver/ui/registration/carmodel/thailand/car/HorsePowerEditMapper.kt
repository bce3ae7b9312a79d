/*
 * Passes only the horsePowerEdit string of each CarUiState to the wrapped collector, in arrival
 * order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class HorsePowerEditMapper(
    private val collector: FlowCollector<String>,
) : FlowCollector<CarUiState> {

    override suspend fun emit(value: CarUiState) {
        collector.emit(value.horsePowerEdit)
    }
}
