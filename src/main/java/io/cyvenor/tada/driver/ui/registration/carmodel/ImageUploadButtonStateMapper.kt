/*
 * Maps a car model UI state to its nullable upload button state unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class ImageUploadButtonStateMapper : suspend (CarModelUiState) -> ImageUploadButtonUiState? {

    override suspend fun invoke(state: CarModelUiState) = state.imageUploadButtonUiState
}
