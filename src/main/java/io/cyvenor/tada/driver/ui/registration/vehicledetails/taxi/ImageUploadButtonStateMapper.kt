/*
 * Selects the nullable image upload button state from a UI state, returning null whenever that
 * field is null.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class ImageUploadButtonStateMapper : suspend (TaxiVehicleDetailsUiState) -> VehicleFileUrlsState? {

    override suspend fun invoke(receiver: TaxiVehicleDetailsUiState): VehicleFileUrlsState? {
        return receiver.imageUploadButtonUiState
    }
}
