package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the edited id card number of each ui state.
internal class IdCardNumberEditMapper(private val downstream: FlowCollector<String>) :
    FlowCollector<IdCardUiState> {

    /**
     * Emits in the caller's coroutine with no buffering, so the upstream waits on the downstream.
     */
    override suspend fun emit(value: IdCardUiState) {
        downstream.emit(value.idCardNumberEdit)
    }
}
