/*
 * Picks the date picker state for the car year out of a UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

internal class CarYearUiStateFunction : suspend (UiState) -> DatePickerUiState {
    override suspend fun invoke(state: UiState): DatePickerUiState = state.carYearUiState
}
