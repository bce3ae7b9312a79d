/*
 * Maps each UiState to its isSaveButtonEnabled() result and forwards that Boolean to the wrapped
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class IsSaveButtonEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) = collector.emit(value.isSaveButtonEnabled())
}
