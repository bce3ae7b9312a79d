/*
 * Reads the input field view state nested in the car search state of the USA car model UI state,
 * which may be null.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.carmodel.CarSearchState

class InputFieldStateMapper : suspend (CarModelUsaUiState) -> CarSearchState.InputFieldViewState? {

    override suspend fun invoke(state: CarModelUsaUiState): CarSearchState.InputFieldViewState? {
        return state.carSearchState.inputFieldViewState
    }
}
