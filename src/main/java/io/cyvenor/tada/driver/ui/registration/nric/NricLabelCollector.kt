/*
 * Forwards each UiState's nricLabel as it is to a String collector, with one emission per incoming
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricLabelCollector(private val collector: FlowCollector<String>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        return collector.emit(value.nricLabel)
    }
}
