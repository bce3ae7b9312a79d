package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the insurance UI state flow to its title text.
class TitleTextFlow(
    private val source: Flow<RegistrationInsuranceUiState>,
) : Flow<String> {
    /**
     * Cold flow: every collect call starts a fresh collection of source.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TitleTextMapper(collector))
    }
}
