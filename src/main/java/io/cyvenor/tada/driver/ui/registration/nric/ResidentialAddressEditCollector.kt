/*
 * Forwards each UiState's residentialAddressEdit text unchanged to a String collector, once for
 * every incoming state.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class ResidentialAddressEditCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        return collector.emit(value.residentialAddressEdit)
    }
}
