/*
 * Passes only each UI state's save-button visibility flag to the wrapped collector.
 * SaveVisibilityFlow uses this to map its upstream.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class SaveVisibilityMapCollector(private val collector: FlowCollector<Boolean>): FlowCollector<NricUiState> {
    override suspend fun emit(value: NricUiState) {
        collector.emit(value.isSaveButtonVisible)
    }
}
