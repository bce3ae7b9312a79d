/*
 * Forwards each UI state's titleText to the downstream collector, one emit per state;
 * TitleTextFlow wraps each collector it receives with it.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

class TitleTextMapCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<RegistrationVaccinatedStatusUiState> {
    override suspend fun emit(value: RegistrationVaccinatedStatusUiState) {
        collector.emit(value.titleText)
    }
}
