package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class StatusMappingCollector(
    private val downstream: FlowCollector<VaccinationStatus?>
) : FlowCollector<VaccinationStateHolder> {

    /**
     * Emits one status per state, nulls and repeats included.
     */
    override suspend fun emit(value: VaccinationStateHolder) =
        downstream.emit(value.vaccinationStatus)
}
