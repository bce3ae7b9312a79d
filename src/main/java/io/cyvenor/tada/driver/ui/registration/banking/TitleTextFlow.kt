/*
 * Turns a flow of banking ui states into a flow of title texts by collecting upstream through
 * TitleTextMapper.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleTextFlow(private val upstream: Flow<BankingUiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TitleTextMapper(collector))
    }
}
