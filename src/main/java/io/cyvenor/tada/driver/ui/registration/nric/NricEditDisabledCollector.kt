/*
 * Forwards each UiState's nricEditDisabled flag unchanged to a Boolean collector, with one
 * emission per incoming state.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricEditDisabledCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        return collector.emit(value.nricEditDisabled)
    }
}
