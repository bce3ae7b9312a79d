/*
 * Maps a flow of VehicleDetailsUiState to its saveButtonText strings, one string per upstream
 * state, without dropping repeats.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonTextFlow(
    private val upstream: Flow<VehicleDetailsUiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SaveButtonTextMapper(collector))
    }
}
