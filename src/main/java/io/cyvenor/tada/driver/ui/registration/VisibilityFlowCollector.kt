package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class VisibilityFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<RegistrationUiState> {

    override suspend fun emit(value: RegistrationUiState) {
        // Emits one visibility flag per upstream state, repeats included.
        collector.emit(value.saveButtonVisibility)
    }
}
