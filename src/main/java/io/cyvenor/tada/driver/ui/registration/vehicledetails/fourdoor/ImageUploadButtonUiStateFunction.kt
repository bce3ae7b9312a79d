/*
 * Returns the state's imageUploadButtonUiState as is, null included; it holds no state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class ImageUploadButtonUiStateFunction() {

    suspend operator fun invoke(
        state: VehicleDetailsUiState
    ): FourDoorPhotosState? = state.imageUploadButtonUiState

}
