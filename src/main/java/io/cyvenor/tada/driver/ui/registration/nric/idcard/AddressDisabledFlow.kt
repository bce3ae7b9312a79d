/*
 * Exposes the addressDisabled field of IdCardUiState as its own Boolean flow, with one value per
 * upstream state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddressDisabledFlow(
    private val upstream: Flow<IdCardUiState>
    ) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call to collect starts a fresh upstream collection.
        upstream.collect(AddressDisabledFlowCollector(collector))
    }
}
