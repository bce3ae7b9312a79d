/*
 * Forwards each UiState's residentialAddressEditVisibility flag unchanged to a Boolean collector,
 * suspending until the downstream collector returns.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class ResidentialAddressEditVisibilityCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        return collector.emit(value.residentialAddressEditVisibility)
    }
}
