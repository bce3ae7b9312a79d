/*
 * Maps each UI state to its save button text. Collecting it collects the upstream UI state flow
 * through an inner collector that forwards each text downstream.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the save button text of every UI state
 */
internal class SaveButtonTextFlow(
    private val uiState: Flow<TaxiVehicleDetailsUiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        uiState.collect(SaveButtonTextMapCollector(collector))

    private class SaveButtonTextMapCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<TaxiVehicleDetailsUiState> {
        override suspend fun emit(uiState: TaxiVehicleDetailsUiState) {
            // Nothing is filtered, so each upstream state yields exactly one emission, even when
            // the text repeats.
            collector.emit(uiState.saveButtonText)
        }
    }
}
