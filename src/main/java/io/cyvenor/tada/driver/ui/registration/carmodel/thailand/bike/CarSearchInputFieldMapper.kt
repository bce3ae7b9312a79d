/*
 * Extracts the possibly null search input field view state from a UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class CarSearchInputFieldMapper {
    suspend operator fun invoke(state: CarDetailsUiState): CarSearchState.InputFieldViewState? =
        state.carSearchState.inputFieldViewState
}
