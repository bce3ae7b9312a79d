/*
 * Flow of the save button's enabled flag, computed from each registration UI state collected from
 * the source.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveEnabledFlow(private val source: Flow<RegistrationInsuranceUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SaveEnabledFlowCollector(collector))
    }
}
