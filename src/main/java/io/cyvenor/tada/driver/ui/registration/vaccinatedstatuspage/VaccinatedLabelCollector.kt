package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class VaccinatedLabelCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : FlowCollector<String> {
    /**
     * Each emission replaces the proof button's label with the given text.
     */
    override suspend fun emit(value: String) {
        activity.binding.vaccinatedProofImageButton.setLabel(value)
    }
}
