/*
 * Wraps the UI state flow so that collectors receive the save button's text, mapped from each
 * state as it arrives.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonTextFlow(
    private val flow: Flow<BankingUiState>,
): Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>,
    ) {
        flow.collect(SaveButtonTextMapper(collector))
    }
}
