/*
 * Extracts the input-field view state, which may be null, from the car search part of a
 * CarModelUsaUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.carmodel.CarSearchState

class InputFieldStateSelector : suspend (CarModelUsaUiState) -> CarSearchState.InputFieldViewState? {
    override suspend fun invoke(state: CarModelUsaUiState): CarSearchState.InputFieldViewState? {
        return state.carSearchState.inputFieldViewState
    }
}
