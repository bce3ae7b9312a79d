package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Projects each state to its oblaVoUiModel. Each collect call re-collects the upstream flow.
 */
class OblaVoUiFlow(private val flow: Flow<NricUiState>) : Flow<OblavoDocument.Nric?> {
    override suspend fun collect(collector: FlowCollector<OblavoDocument.Nric?>) {
        flow.collect(OblaVoUiCollector(collector))
    }
}
