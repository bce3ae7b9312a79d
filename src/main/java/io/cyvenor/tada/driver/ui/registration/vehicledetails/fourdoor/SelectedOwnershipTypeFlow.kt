/*
 * Maps a VehicleDetailsUiState flow to its nullable selected OwnershipType; every collect call
 * runs the wrapped flow through a fresh SelectedOwnershipTypeCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedOwnershipTypeFlow(
    private val flow: Flow<VehicleDetailsUiState>
) : Flow<OwnershipType?> {

    override suspend fun collect(
        collector: FlowCollector<OwnershipType?>
    ) {
        flow.collect(SelectedOwnershipTypeCollector(collector))
    }

}
