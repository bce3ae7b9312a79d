/*
 * Maps each BankingUiState from the wrapped flow to its bankRoutingNumberLabel string, collecting
 * the upstream anew on every collect call.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BankRoutingNumberLabelFlow(
    private val receiver: Flow<BankingUiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        return receiver.collect(BankRoutingNumberLabelMapCollector(collector))
    }
}
