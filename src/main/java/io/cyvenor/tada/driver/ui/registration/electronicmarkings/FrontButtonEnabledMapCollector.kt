/*
 * Lets a Boolean collector accept UiState by passing on only the front-button-enabled flag of each
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class FrontButtonEnabledMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(value.vehicleElectronicMarkingsFrontButtonEnabled)
    }
}
