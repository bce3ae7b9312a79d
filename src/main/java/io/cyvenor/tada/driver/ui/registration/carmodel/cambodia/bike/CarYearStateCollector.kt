/*
 * A suspend function object that reads one ui state field, so an instance can serve as a flow's
 * map step.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

/** The year of manufacture picker's state. */
class CarYearStateCollector : suspend (CarModelUiState) -> DatePickerUiState {
    override suspend fun invoke(state: CarModelUiState): DatePickerUiState = state.carYearUiState
}
