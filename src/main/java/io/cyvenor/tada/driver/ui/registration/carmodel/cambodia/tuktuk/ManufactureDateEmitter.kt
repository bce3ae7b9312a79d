/*
 * Pushes each emitted date picker state to the activity's manufacture date button, with no
 * filtering or comparison against the button's current state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ManufactureDateEmitter(private val activity: RegistrationKHTukTukDetailsActivity) :
    FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding.manufactureDateBtn.updateUiState(value)
    }

}
