package io.cyvenor.tada.driver.ui.registration.carmodel

internal class SaveEnabledStateLoader {
    /**
     * Passes the state's save-enabled flag through unchanged, as the value for SaveButtonEnabler.
     */
    suspend operator fun invoke(state: CarModelUiState): Boolean {
        return state.isSaveButtonEnabled
    }
}
