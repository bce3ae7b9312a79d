/*
 * Flow of save button labels derived from the registration UI state flow, with one label for each
 * upstream state.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextFlow(private val source: Flow<RegistrationInsuranceUiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SaveButtonTextFlowCollector(collector))
    }
}
