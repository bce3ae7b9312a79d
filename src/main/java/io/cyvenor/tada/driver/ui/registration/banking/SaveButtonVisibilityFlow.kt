/*
 * Wraps the UI state flow so that collectors receive the save button's visibility flag, mapped
 * from each state as it arrives.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonVisibilityFlow(
    private val flow: Flow<BankingUiState>,
): Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        flow.collect(SaveButtonVisibilityMapper(collector))
    }
}
