/*
 * Picks the input field view state out of a CarUiState's search state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

val DESC_CAR_SEARCH_INPUT_STATE: suspend (CarUiState) -> CarSearchState.InputFieldViewState? = {
    it.carSearchState.inputFieldViewState
}
