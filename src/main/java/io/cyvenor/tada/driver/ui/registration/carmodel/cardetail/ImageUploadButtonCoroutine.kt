/*
 * Selects the possibly null image upload button state from a car detail state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

class ImageUploadButtonCoroutine {

    suspend operator fun CarDetailUiState.invoke(): ImageUploadButtonUiState? {
        return imageUploadButtonUiState
    }
}
