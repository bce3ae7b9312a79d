package io.cyvenor.tada.driver.ui.registration.vehicledetails

/** Reads the plate number typed or loaded into the form. */
internal class LicensePlateLoader : suspend (VehicleDetailsUiState) -> String {
    override suspend fun invoke(state: VehicleDetailsUiState): String = state.licensePlateNumber.value
}
