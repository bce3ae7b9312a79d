/*
 * Turns a BankingUiState stream into a stream of account-number label strings by collecting the
 * source again, through a mapping collector, for every collect call.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankAccountNumberLabelFlow(private val flow: Flow<BankingUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(BankAccountNumberLabelFlowCollector<BankingUiState>(collector))
}
