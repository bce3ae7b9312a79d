/*
 * Sends each state's bankAccountNumberEditDisabled flag downstream; the cast throws
 * ClassCastException for any value that is not a BankingUiState.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class EditDisabledFlowCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit((value as BankingUiState).bankAccountNumberEditDisabled)
}
