/*
 * Pushes each collected date picker UI state into the activity's expiry date picker, so the picker
 * always reflects the most recently emitted state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateUiStateSetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<DatePickerUiState> {

    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.expiryDatePicker.updateUiState(value)
    }
}
