/*
 * Shows the external record URL text when a flow emits true, and sets it to gone, taking no layout
 * space, when it emits false.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class ExternalRecordVisibilityCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.externalRecordUrlText.isVisible = value
    }
}
