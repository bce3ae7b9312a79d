/*
 * Turns a flow of UI states into a flow of the external record URL text visibility flag.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExternalRecordUrlVisibilityFlow(private val upstream: Flow<RegistrationVaccinatedStatusUiState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call builds a fresh wrapping collector, so each subscriber collects
        // upstream separately.
        upstream.collect(ExternalRecordUrlVisibilityFlowCollector(collector))
    }
}
