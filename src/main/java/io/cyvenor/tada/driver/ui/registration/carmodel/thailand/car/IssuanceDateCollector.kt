/*
 * Passes each emitted DatePickerUiState, unchanged, to the activity's issuance date picker through
 * updateUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

internal class IssuanceDateCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<DatePickerUiState>{

    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.issuanceDatePicker.updateUiState(value)
    }

}
