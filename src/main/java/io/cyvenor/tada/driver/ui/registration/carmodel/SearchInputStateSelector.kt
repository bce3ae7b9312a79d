package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.CarSearchState
import io.cyvenor.tada.driver.ui.registration.RegistrationUiState2

/** Derives InputFieldViewState from UiState. */
object SearchInputStateSelector {
    /**
     * Reads the same field as InputFieldStateSelector, and null passes through unchanged.
     */
    fun select(it: RegistrationUiState2): CarSearchState.InputFieldViewState? =
        it.carSearchState.inputFieldViewState
}
