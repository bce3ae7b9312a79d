/*
 * Collector that runs the state's enabled check on each UI state and passes the boolean result on.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class SaveEnabledFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<RegistrationInsuranceUiState> {

    override suspend fun emit(value: RegistrationInsuranceUiState) {
        collector.emit(value.isSaveButtonEnabled())
    }
}
