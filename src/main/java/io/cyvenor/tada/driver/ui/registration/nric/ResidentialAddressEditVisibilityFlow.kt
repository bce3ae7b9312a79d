/*
 * Exposes residentialAddressEditVisibility as a Boolean flow; each collect subscribes to source
 * anew through ResidentialAddressEditVisibilityCollector and emits once per state.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResidentialAddressEditVisibilityFlow(
    private val source: Flow<UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.source.collect(ResidentialAddressEditVisibilityCollector(collector))
    }
}
