/*
 * Maps a stream of ID card UI states to each state's lastNameENDisabled flag, collecting the
 * source once per collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastNameDisabledFlow(
    private val source: Flow<IdCardUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LastNameDisabledMapper(collector))
    }
}
