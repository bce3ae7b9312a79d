/*
 * Forwards just the bankAccountNameErrorMessage of each incoming ui state to the wrapped
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class BankAccountNameErrorMapper(private val collector: FlowCollector<String>) :
    FlowCollector<BankingUiState> {

    override suspend fun emit(value: BankingUiState) {
        collector.emit(value.bankAccountNameErrorMessage)
    }
}
