/*
 * Maps a stream of ID card UI states to each state's lastNameENEdit text, collecting the source
 * once per collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastNameEditFlow(
    private val source: Flow<IdCardUiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LastNameEditMapper(collector))
    }
}
