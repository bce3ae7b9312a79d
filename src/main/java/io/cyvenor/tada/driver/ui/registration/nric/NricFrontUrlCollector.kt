/*
 * Forwards each UiState's nricFrontUrl to a String collector, replacing a null URL with an empty
 * string.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricFrontUrlCollector(private val collector: FlowCollector<String>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        return collector.emit(value.nricFrontUrl.orEmpty())
    }
}
