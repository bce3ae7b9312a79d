/*
 * Returns the same possibly null input-field state as InputFieldStateSelector, read from the car
 * search part of the UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.CarSearchState
import io.cyvenor.tada.driver.ui.registration.RegistrationUiState

/** Derives InputFieldViewState from UiState. */
object SearchInputStateSelector {
    fun select(it: RegistrationUiState): CarSearchState.InputFieldViewState? =
        it.carSearchState.inputFieldViewState
}
