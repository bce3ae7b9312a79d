/*
 * Turns a flow of banking ui states into a flow of bank account name error messages by collecting
 * upstream through BankAccountNameErrorMapper.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankAccountNameErrorFlow(private val upstream: Flow<BankingUiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(BankAccountNameErrorMapper(collector))
    }
}
