/*
 * Forwards each UI state's spinnerEnabled value, null included, to the downstream collector;
 * SpinnerEnabledFlow wraps each collector it receives with one.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

class SpinnerEnabledMapCollector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<RegistrationVaccinatedStatusUiState> {
    override suspend fun emit(value: RegistrationVaccinatedStatusUiState) {
        collector.emit(value.spinnerEnabled)
    }
}
