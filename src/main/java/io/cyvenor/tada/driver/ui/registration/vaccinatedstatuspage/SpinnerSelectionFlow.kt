package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state of [upstream] to the spinner's selected position. */
class SpinnerSelectionFlow(
    private val upstream: Flow<RegistrationVaccinatedStatusUiState>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Cancelling the collecting coroutine also stops upstream collection, since both run in
        // one call.
        upstream.collect(SpinnerSelectionMapCollector(collector))
    }
}
