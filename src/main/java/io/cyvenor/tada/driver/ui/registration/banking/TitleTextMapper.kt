/*
 * Forwards just the titleText of each incoming ui state to the wrapped collector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

class TitleTextMapper(private val collector: FlowCollector<String>) : FlowCollector<BankingUiState> {

    override suspend fun emit(value: BankingUiState) {
        collector.emit(value.titleText)
    }
}
