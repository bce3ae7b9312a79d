/*
 * Reads the car maker edit-disabled flag from one UI state snapshot.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class CarMakerDisabledFlag {
    suspend operator fun invoke(state: CarDetailsUiState): Boolean = state.carMakerEditDisabled
}
