/*
 * Turns a stream of BankingUiState into a stream of each state's bankAccountLabel, one label per
 * state, in upstream order.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankAccountLabelFlow(private val flow: Flow<BankingUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each call to collect starts a new collection of the upstream flow, so separate
        // collectors each see every state.
        flow.collect(BankAccountLabelFlowCollector(collector))
    }
}
