package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class StatusSelectionCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : FlowCollector<Int?> {
    /**
     * A programmatic selection can reach itemSelections and call selectStatus again.
     */
    override suspend fun emit(value: Int?) {
        activity.binding.statusSpinner.setSelection(value ?: return)
    }
}
