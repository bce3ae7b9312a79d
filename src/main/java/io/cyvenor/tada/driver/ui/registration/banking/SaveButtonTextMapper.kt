/*
 * Forwards each UI state's save-button text downstream, one emission per state, with repeated
 * texts passed on rather than filtered out.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonTextMapper(
    private val collector: FlowCollector<String>,
): FlowCollector<io.cyvenor.tada.driver.ui.registration.banking.BankingUiState> {
    override suspend fun emit(value: BankingUiState) {
        collector.emit(value.saveButtonText)
    }
}
