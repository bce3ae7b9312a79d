/*
 * Forwards each UiState's nricBackUrl to a String collector, sending an empty string when the URL
 * is null.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricBackUrlCollector(private val collector: FlowCollector<String>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        return collector.emit(value.nricBackUrl.orEmpty())
    }
}
