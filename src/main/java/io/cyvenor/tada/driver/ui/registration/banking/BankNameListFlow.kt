/*
 * Turns a stream of BankingUiState into a stream of each state's bankNameSpinnerList, passing on
 * every state, including repeated lists.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.bank.display.BankNameCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankNameListFlow(private val flow: Flow<BankingUiState>) : Flow<List<BankNameCode>> {
    override suspend fun collect(collector: FlowCollector<List<BankNameCode>>) {
        // Each collect subscribes to the upstream flow again rather than sharing one subscription.
        flow.collect(BankNameListFlowCollector(collector))
    }
}
