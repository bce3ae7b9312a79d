/*
 * Sets whether the vaccinated proof image button is editable, following each Boolean that a flow
 * emits to this collector.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class ProofEditableCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.vaccinatedProofImageButton.setEditable(value)
    }
}
