/*
 * Returns the carPlate value of a car detail UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

class CarPlateContinuation {
    suspend operator fun invoke(uiState: CarDetailUiState) = uiState.carPlate
}
