/*
 * Adapts the UI state flow into a flow of save-button enabled flags, converting each state as it
 * is collected.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ForwardingFlow(
    private val flow: Flow<BankingUiState>,
): Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(SaveButtonEnabledMapper(collector))
    }
}
