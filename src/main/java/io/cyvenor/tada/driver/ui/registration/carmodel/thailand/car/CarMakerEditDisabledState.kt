/*
 * Reads the carMakerEditDisabled flag from a CarUiState snapshot, as is.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

internal object CarMakerEditDisabledState {
    operator fun invoke(carUiState: CarUiState): Boolean =
        carUiState.carMakerEditDisabled
}
