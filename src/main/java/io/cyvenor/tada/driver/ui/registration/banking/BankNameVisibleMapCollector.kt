/*
 * Emits one Boolean per incoming state, equal to its bankNameSpinnerVisible flag; repeated equal
 * values pass through, since nothing here drops duplicates.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class BankNameVisibleMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<BankingUiState> {

    override suspend fun emit(value: BankingUiState) {
        if (value.bankNameSpinnerVisible) {
            collector.emit(true)
        } else {
            collector.emit(false)
        }
    }
}
