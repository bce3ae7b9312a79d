package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state of [upstream] to whether the spinner is enabled. */
class SpinnerEnabledFlow(
    private val upstream: Flow<RegistrationVaccinatedStatusUiState>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Each collect calls upstream.collect again; nothing here caches or shares values between
        // collectors.
        upstream.collect(SpinnerEnabledMapCollector(collector))
    }
}
