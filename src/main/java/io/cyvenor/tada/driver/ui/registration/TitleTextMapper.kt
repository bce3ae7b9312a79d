/*
 * Passes only the titleText of each insurance UI state on to the wrapped collector, one emit per
 * state.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

class TitleTextMapper(
    private val collector: FlowCollector<String>,
) : FlowCollector<RegistrationInsuranceUiState> {
    override suspend fun emit(value: RegistrationInsuranceUiState) {
        collector.emit(value.titleText)
    }
}
