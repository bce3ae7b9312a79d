/*
 * Pushes each emitted date picker state into the activity's expiryDateBtn, so the button shows the
 * latest state.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateCollector(
    private val activity: RegistrationInsuranceActivity,
) : FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.expiryDateBtn.updateUiState(value)
    }
}
