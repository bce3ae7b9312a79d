package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.carmodel.CarSearchState

/**
 * Picks the search input field state, which may be null.
 */
class InputFieldStateSelector {
    suspend operator fun invoke(state: CarModelUsaUiState): CarSearchState.InputFieldViewState? {
        return state.carSearchState.inputFieldViewState
    }
}
