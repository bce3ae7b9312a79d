/*
 * Picks the possibly null input-field state out of the car search part of the registration UI
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.CarSearchState
import io.cyvenor.tada.driver.ui.registration.RegistrationUiState

/** Derives InputFieldViewState from UiState. */
object InputFieldStateSelector {
    fun select(it: RegistrationUiState): CarSearchState.InputFieldViewState? =
        it.carSearchState.inputFieldViewState
}
