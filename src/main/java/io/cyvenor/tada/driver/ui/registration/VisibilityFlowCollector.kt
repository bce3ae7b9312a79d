/*
 * Collector that takes the save button visibility from each UI state and emits it to the wrapped
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class VisibilityFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<RegistrationInsuranceUiState> {

    override suspend fun emit(value: RegistrationInsuranceUiState) {
        collector.emit(value.saveButtonVisibility)
    }
}
