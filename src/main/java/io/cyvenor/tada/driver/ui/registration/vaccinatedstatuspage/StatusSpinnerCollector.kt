/*
 * Treats each emitted integer as a position and selects it in the activity's status spinner.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class StatusSpinnerCollector(private val activity: RegistrationVaccinatedStatusActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.statusSpinner.setSelection(value)
    }
}
