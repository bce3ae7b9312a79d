/*
 * Exposes nricEditDisabled as a Boolean flow; every collect starts a new collection of source,
 * wrapped in NricEditDisabledCollector.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NricEditDisabledFlow(
    private val source: Flow<UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return source.collect(NricEditDisabledCollector(collector))
    }
}
