/*
 * Suspending function object that returns the image upload button state held in a vehicle-details
 * UI state, for use as a mapping step.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.carmodel.ImageUploadButtonUiState

class ImageUploadButtonMapper : suspend (VehicleDetailsUiState) -> ImageUploadButtonUiState {
    override suspend fun invoke(state: VehicleDetailsUiState): ImageUploadButtonUiState {
        return state.imageUploadButtonUiState
    }
}
