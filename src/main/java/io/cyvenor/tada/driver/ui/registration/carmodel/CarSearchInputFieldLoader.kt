package io.cyvenor.tada.driver.ui.registration.carmodel

internal class CarSearchInputFieldLoader {
    /**
     * Reads the search field's view state from the nested car search state.
     */
    suspend operator fun invoke(state: CarModelUiState): CarSearchState.InputFieldViewState {
        return state.carSearchState.inputFieldViewState
    }
}
