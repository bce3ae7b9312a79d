package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class SaveEnabledFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<RegistrationUiState> {

    override suspend fun emit(value: RegistrationUiState) {
        // Recomputed through isSaveButtonEnabled for every upstream state emitted.
        collector.emit(isSaveButtonEnabled(value))
    }
}
