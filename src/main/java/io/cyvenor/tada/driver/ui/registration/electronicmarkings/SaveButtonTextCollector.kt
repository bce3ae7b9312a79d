/*
 * Forwards each UiState's saveButtonText to the wrapped String collector, one emission per state
 * received.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) = collector.emit(value.saveButtonText)
}
