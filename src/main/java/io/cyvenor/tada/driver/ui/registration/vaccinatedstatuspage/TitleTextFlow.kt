package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state of [upstream] to its title text. */
class TitleTextFlow(
    private val upstream: Flow<RegistrationVaccinatedStatusUiState>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect subscribes to upstream anew and emits one title per upstream state, in
        // order.
        upstream.collect(TitleTextMapCollector(collector))
    }
}
