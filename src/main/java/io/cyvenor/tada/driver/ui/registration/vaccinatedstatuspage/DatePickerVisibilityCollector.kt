/*
 * Shows or hides the activity's vaccine date picker for each Boolean a flow emits: true makes it
 * visible, and false sets it to gone.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class DatePickerVisibilityCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.vaccineDatePicker.isVisible = value
    }
}
