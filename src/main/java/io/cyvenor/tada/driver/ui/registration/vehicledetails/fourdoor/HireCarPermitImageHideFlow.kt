package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom Flow for source [VehicleDetailsUiState] `flow`. This is an utility flow used to project [VehicleDetailsUiState] source
 * to shouldHideHireCarPermitImageFile;
 */
class HireCarPermitImageHideFlow(private val flow: Flow<VehicleDetailsUiState>) : Flow<Boolean> {

    /**
     * Suspends until the source completes. Each call starts a new collection of the source.
     * Exceptions from the source reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collect upsteam(source flow) and apply transformations whenever state changes;
        flow.collect(HireCarPermitImageHideCollector(collector))
    }
}
