package io.cyvenor.tada.driver.ui.registration.tdip

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    // Maps each UI state to its save button label.
    override suspend fun emit(value: T) {
        // Throws ClassCastException if upstream emits anything other than UiState.
        collector.emit((value as UiState).saveButtonText)
    }
}
