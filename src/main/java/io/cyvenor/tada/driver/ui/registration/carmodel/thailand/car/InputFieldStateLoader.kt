/*
 * Returns the search input-field view state of a CarUiState, which may be null.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

internal object InputFieldStateLoader {
    operator fun invoke(carUiState: CarUiState): CarSearchState.InputFieldViewState? =
        carUiState.carSearchState.inputFieldViewState
}
