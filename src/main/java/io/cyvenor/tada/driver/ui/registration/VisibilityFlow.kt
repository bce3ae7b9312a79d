/*
 * Flow of save button visibility flags, one for each registration UI state emitted by the source
 * flow.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibilityFlow(private val source: Flow<RegistrationInsuranceUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(VisibilityFlowCollector(collector))
    }
}
