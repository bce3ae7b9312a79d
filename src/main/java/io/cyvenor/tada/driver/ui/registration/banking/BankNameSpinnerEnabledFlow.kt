/*
 * Turns BankingUiState values into their bankNameSpinnerEnabled flags, one Boolean per state, with
 * no filtering of repeated values.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankNameSpinnerEnabledFlow(private val flow: Flow<BankingUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream values reach the collector in order, and cancellation passes straight through.
        flow.collect(BankNameSpinnerEnabledFlowCollector(collector))
    }
}
