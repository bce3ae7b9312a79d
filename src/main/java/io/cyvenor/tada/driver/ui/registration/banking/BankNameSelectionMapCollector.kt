/*
 * Forwards each incoming state downstream as its bankNameSpinnerSelectionPosition, one emission
 * per state, with no filtering or buffering.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class BankNameSelectionMapCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<BankingUiState> {

    override suspend fun emit(value: BankingUiState) {
        with(value) {
            collector.emit(bankNameSpinnerSelectionPosition)
        }
    }
}
