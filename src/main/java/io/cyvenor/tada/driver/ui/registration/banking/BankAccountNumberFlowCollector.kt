/*
 * Passes each value's bankAccountNumber downstream; any value that is not a BankingUiState makes
 * the cast throw ClassCastException.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class BankAccountNumberFlowCollector<T>(private val collector: FlowCollector<String>): FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit((value as BankingUiState).bankAccountNumber)
}
