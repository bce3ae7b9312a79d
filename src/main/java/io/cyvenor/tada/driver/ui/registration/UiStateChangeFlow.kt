/*
 * Flow of expiry-date picker states, produced by mapping each registration UI state through the
 * expiry-date collector adapter.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UiStateChangeFlow(private val source: Flow<RegistrationInsuranceUiState>) : Flow<DatePickerUiState> {

    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        source.collect(ExpiryDateFlowCollector(collector))
    }
}
