package io.cyvenor.tada.driver.ui.registration.carmodel.usa

/**
 * Selects only the result part of the car search state.
 */
class ResultStateSelector {
    suspend operator fun invoke(state: CarModelUsaUiState) = state.carSearchState.resultViewState
}
