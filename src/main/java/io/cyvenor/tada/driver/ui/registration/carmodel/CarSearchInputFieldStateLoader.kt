/*
 * Mapping function that reads the input-field view state, possibly null, from the car search part
 * of a car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

internal class CarSearchInputFieldStateLoader : suspend (CarModelUiState) -> CarSearchState.InputFieldViewState? {
    override suspend fun invoke(state: CarModelUiState): CarSearchState.InputFieldViewState? {
        return state.carSearchState.inputFieldViewState
    }
}
