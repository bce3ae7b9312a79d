/*
 * Collector that forwards only the save button text from each incoming UI state to the wrapped
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<RegistrationInsuranceUiState> {

    override suspend fun emit(value: RegistrationInsuranceUiState) {
        collector.emit(value.saveButtonText)
    }
}
