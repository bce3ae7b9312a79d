/*
 * Passes the saveButtonVisibility flag of each UiState received on to the downstream collector,
 * once per upstream emission.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as UiState).saveButtonVisibility
        )
    }
}
