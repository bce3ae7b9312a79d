package io.cyvenor.tada.driver.ui.registration.carmodel

class ImageUploadButtonStateMapper {

    /**
     * Extracts the upload button state; ImageUploadButtonStateEmitter skips null values.
     */
    suspend operator fun invoke(state: CarModelUiState) = state.imageUploadButtonUiState
}
