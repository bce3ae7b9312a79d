/*
 * Sends each value's bankAccountNumberLabel on to the wrapped collector; the cast throws
 * ClassCastException when a value is not a BankingUiState.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class BankAccountNumberLabelFlowCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit((value as BankingUiState).bankAccountNumberLabel)
}
