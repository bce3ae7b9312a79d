/*
 * Forwards just the bankAccountNameEditDisabled flag of each incoming ui state to the wrapped
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class EditDisabledMapper(private val collector: FlowCollector<Boolean>) :
    FlowCollector<BankingUiState> {

    override suspend fun emit(value: BankingUiState) {
        collector.emit(value.bankAccountNameEditDisabled)
    }
}
