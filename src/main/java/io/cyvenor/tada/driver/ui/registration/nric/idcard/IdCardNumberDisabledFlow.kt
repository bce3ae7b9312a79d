/*
 * Collecting this flow collects the upstream UI state flow, routing each state through
 * IdCardNumberDisabledCollector so the caller receives Boolean flags.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to its idCardNumberDisabled flag. */
class IdCardNumberDisabledFlow(
    private val upstream: Flow<IdCardUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IdCardNumberDisabledCollector(collector))
    }
}
