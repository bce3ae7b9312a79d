/*
 * Turns each UI state into its save-button visibility flag and forwards it, suspending until the
 * downstream collector returns.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonVisibilityMapper(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<BankingUiState> {
    override suspend fun emit(value: BankingUiState) {
        collector.emit(value.saveButtonVisibility)
    }
}
