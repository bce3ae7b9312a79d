/*
 * Maps each upstream BankingUiState to its bank name spinner selection position; nothing runs
 * until collect wraps the downstream collector in BankNameSelectionMapCollector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankNameSelectionFlow(
    private val upstream: Flow<BankingUiState>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(BankNameSelectionMapCollector(collector))
    }
}
