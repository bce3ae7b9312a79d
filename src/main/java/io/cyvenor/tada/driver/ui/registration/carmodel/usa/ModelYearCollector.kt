/*
 * Passes each emitted DatePickerUiState straight to the activity's modelYear view through
 * updateUiState, without filtering or transforming it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class ModelYearCollector(private val activity: RegistrationUSACarModelActivity): FlowCollector<DatePickerUiState> {
  override suspend fun emit(value: DatePickerUiState) {
    activity.binding.modelYear.updateUiState(value)
  }
}
