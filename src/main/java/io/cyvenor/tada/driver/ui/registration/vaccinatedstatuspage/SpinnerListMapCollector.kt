/*
 * Forwards each UI state's spinnerList, possibly null, to the downstream collector;
 * SpinnerListFlow builds one per collect call, and it keeps no state.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

class SpinnerListMapCollector(
    private val collector: FlowCollector<List<Pair<Int, VaccinationStatus?>>?>
) : FlowCollector<RegistrationVaccinatedStatusUiState> {
    override suspend fun emit(value: RegistrationVaccinatedStatusUiState) {
        collector.emit(value.spinnerList)
    }
}
