/*
 * Selects the description state from a car detail state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

class DescriptionStateCoroutine {

    suspend operator fun CarDetailUiState.invoke(): DescriptionUiState {
        return descriptionUiState
    }
}
