/*
 * Forwards the horsePowerEditDisabled flag of every received CarUiState to the wrapped collector,
 * in the order the states arrive.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class HorsePowerDisabledMapper(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<CarUiState> {

    override suspend fun emit(value: CarUiState) {
        collector.emit(value.horsePowerEditDisabled)
    }
}
