package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.RegistrationUiState

/** Derives car maker string from UiState. */
object CarMakerSelector {
    /**
     * Reads carMaker as stored, with no formatting or fallback.
     */
    fun select(it: RegistrationUiState): String = it.carMaker
}
