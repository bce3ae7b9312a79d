/*
 * Suspend function object that returns the input field view state from a UI state's car search
 * state, or null when there is none.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

private class InputFieldViewStateMapper : suspend (CarUiState) -> CarSearchState.InputFieldViewState? {
    override suspend fun invoke(state: CarUiState): CarSearchState.InputFieldViewState? {
        return state.carSearchState.inputFieldViewState
    }
}
