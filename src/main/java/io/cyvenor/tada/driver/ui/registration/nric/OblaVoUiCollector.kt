/*
 * Forwards each NricUiState's oblaVoUiModel to the wrapped collector, including null values;
 * OblaVoUiFlow collects through it.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import kotlinx.coroutines.flow.FlowCollector

class OblaVoUiCollector(private val collector: FlowCollector<OblavoDocument.Nric?>) :
    FlowCollector<NricUiState> {
    override suspend fun emit(value: NricUiState) {
        collector.emit(value.oblaVoUiModel)
    }
}
