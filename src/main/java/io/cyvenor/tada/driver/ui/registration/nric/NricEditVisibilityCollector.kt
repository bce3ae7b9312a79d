/*
 * Forwards each UiState's nricEditVisibility flag unchanged to a Boolean collector, suspending
 * until the downstream collector accepts it.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricEditVisibilityCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        return collector.emit(value.nricEditVisibility)
    }
}
