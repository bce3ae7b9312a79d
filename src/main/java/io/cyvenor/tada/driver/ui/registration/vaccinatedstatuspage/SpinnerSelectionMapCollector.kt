/*
 * Forwards each UI state's spinnerSelectionPosition, possibly null, downstream;
 * SpinnerSelectionFlow builds one per collect call, and each state yields exactly one emit.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

class SpinnerSelectionMapCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<RegistrationVaccinatedStatusUiState> {
    override suspend fun emit(value: RegistrationVaccinatedStatusUiState) {
        collector.emit(value.spinnerSelectionPosition)
    }
}
