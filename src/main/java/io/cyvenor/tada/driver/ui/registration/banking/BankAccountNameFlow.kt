/*
 * Turns a flow of banking ui states into a flow of account names by collecting upstream through
 * BankAccountNameMapper.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankAccountNameFlow(private val upstream: Flow<BankingUiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(BankAccountNameMapper(collector))
    }
}
