package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the id card number input type of each ui state.
internal class IdCardInputTypeMapper(private val downstream: FlowCollector<Int>) :
    FlowCollector<IdCardUiState> {

    /**
     * Emits in the caller's coroutine, so a slow downstream suspends the upstream.
     */
    override suspend fun emit(value: IdCardUiState) {
        downstream.emit(value.idCardNumberInputType)
    }
}
