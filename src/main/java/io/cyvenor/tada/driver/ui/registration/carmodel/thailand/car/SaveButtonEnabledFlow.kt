/*
 * Acts as a cold Flow of Booleans over a CarUiState flow. Each collect subscribes to the source
 * anew and wraps the collector in SaveButtonEnabledMapper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabledFlow(private val source: Flow<CarUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SaveButtonEnabledMapper(collector))
    }
}
