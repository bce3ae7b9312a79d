package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by [LicenseFrontImageHideFlow] to collect for [VehicleDetailsUiState] source and emits shouldHideLicenseFrontImageFile value;
 */
class LicenseFrontImageHideCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<VehicleDetailsUiState> {
    /**
     * Forwards one value for every upstream state, so an unchanged flag is sent again each time
     * the state changes.
     */
    override suspend fun emit(value: VehicleDetailsUiState) {
        return collector.emit(value.shouldHideLicenseFrontImageFile)
    }
}
