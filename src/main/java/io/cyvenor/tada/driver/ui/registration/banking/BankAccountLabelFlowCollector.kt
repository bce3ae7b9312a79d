/*
 * Passes on each received state's bankAccountLabel to the wrapped collector, one emission per
 * value.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class BankAccountLabelFlowCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * The value must be a BankingUiState, or the cast throws before anything is emitted
     * downstream.
     */
    override suspend fun emit(value: T) = collector.emit((value as BankingUiState).bankAccountLabel)
}
