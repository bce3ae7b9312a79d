/*
 * Maps each NricUiState it receives to its isRegistrationInputVisible flag and emits that to the
 * wrapped collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class InputVisibleCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<NricUiState> {
    override suspend fun emit(value: NricUiState) {
        collector.emit(value.isRegistrationInputVisible)
    }
}
