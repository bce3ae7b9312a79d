/*
 * Exposes residentialAddressEdit as a String flow; each collect re-collects source through
 * ResidentialAddressEditCollector, so a repeated state is emitted again.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResidentialAddressEditFlow(
    private val source: Flow<UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        this.source.collect(ResidentialAddressEditCollector(collector))
    }
}
