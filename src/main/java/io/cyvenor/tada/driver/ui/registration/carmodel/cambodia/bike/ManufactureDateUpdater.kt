package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

/** Hands each picker state to the year of manufacture button. */
class ManufactureDateUpdater(
    private val activity: RegistrationKHBikeDetailActivity
) : FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.manufactureDateBtn.updateUiState(value)
    }
}
