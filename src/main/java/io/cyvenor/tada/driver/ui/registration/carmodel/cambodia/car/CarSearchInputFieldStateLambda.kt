/*
 * Selects the input field view state from the car search state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

val DESC_CAR_MAKER_SEARCH_INPUT_FIELD_STATE: suspend (CarUiState) -> CarSearchState.InputFieldViewState? = {
    it.carSearchState.inputFieldViewState
}
