/*
 * Maps each upstream BankingUiState to whether the bank name spinner is visible, by wrapping the
 * downstream collector in BankNameVisibleMapCollector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankNameVisibleFlow(
    private val upstream: Flow<BankingUiState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BankNameVisibleMapCollector(collector))
    }
}
