/*
 * Adapts a CarUiState collector into a Boolean collector by forwarding only each state's
 * carColourSpinnerEnabled flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class CarColourEnabledMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.carColourSpinnerEnabled)
    }
}
