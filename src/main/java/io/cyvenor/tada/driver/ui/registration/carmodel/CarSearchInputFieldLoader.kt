/*
 * Mapping function that picks the car search input-field view state, which may be null, out of a
 * car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

internal class CarSearchInputFieldLoader : suspend (CarModelUiState) -> CarSearchState.InputFieldViewState? {
    override suspend fun invoke(state: CarModelUiState): CarSearchState.InputFieldViewState? {
        return state.carSearchState.inputFieldViewState
    }
}
