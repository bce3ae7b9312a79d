/*
 * Maps each BankingUiState from the wrapped flow to its bankRoutingNumberVisible flag, passing the
 * per-value work to RoutingNumberVisibleMapCollector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoutingNumberVisibleFlow(
    private val receiver: Flow<BankingUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return receiver.collect(RoutingNumberVisibleMapCollector(collector))
    }
}
