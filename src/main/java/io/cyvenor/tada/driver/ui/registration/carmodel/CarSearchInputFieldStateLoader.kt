package io.cyvenor.tada.driver.ui.registration.carmodel

internal class CarSearchInputFieldStateLoader {
    /**
     * Reads the same nested field state as CarSearchInputFieldLoader.
     */
    suspend operator fun invoke(state: CarModelUiState): CarSearchState.InputFieldViewState {
        return state.carSearchState.inputFieldViewState
    }
}
