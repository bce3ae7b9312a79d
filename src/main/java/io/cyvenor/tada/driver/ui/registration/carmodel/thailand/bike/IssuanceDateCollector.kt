/*
 * Forwards each date picker state from a flow straight to the activity's issuance date picker
 * view.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class IssuanceDateCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.issuanceDatePicker.updateUiState(value)
    }
}
