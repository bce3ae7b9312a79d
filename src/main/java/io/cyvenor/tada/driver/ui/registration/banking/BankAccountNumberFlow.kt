/*
 * Turns a BankingUiState stream into a stream of account-number strings; each collect call
 * collects the source again through a mapping collector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankAccountNumberFlow(private val flow: Flow<BankingUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(BankAccountNumberFlowCollector(collector))
}
