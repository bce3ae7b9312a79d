package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state of [upstream] to its spinner entries. */
class SpinnerListFlow(
    private val upstream: Flow<RegistrationVaccinatedStatusUiState>
) : Flow<List<Pair<Int, VaccinationStatus?>>?> {
    override suspend fun collect(collector: FlowCollector<List<Pair<Int, VaccinationStatus?>>?>) {
        // Each collect starts a fresh upstream collection; downstream sees every state's list,
        // repeats included.
        upstream.collect(SpinnerListMapCollector(collector))
    }
}
