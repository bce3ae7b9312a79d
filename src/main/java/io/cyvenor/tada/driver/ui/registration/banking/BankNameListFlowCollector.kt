/*
 * Forwards the bankNameSpinnerList of each received state to the wrapped collector, in arrival
 * order.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.bank.display.BankNameCode
import kotlinx.coroutines.flow.FlowCollector

class BankNameListFlowCollector<T>(
    private val collector: FlowCollector<List<BankNameCode>>
) : FlowCollector<T> {
    /**
     * Any value that is not a BankingUiState makes the cast throw.
     */
    override suspend fun emit(value: T) = collector.emit((value as BankingUiState).bankNameSpinnerList)
}
