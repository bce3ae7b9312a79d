/*
 * Lets a String collector accept UiState by passing on only each state's titleText.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class TitleMapCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(value.titleText)
    }
}
