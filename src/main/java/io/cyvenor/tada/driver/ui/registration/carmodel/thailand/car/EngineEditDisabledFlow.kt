/*
 * Maps a CarUiState flow to its enginePowerEditDisabled flags. Each collect call subscribes to the
 * source again through a new EngineEditDisabledCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EngineEditDisabledFlow(private val source: Flow<CarUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EngineEditDisabledCollector(collector))
    }
}
