/*
 * Maps a CarUiState flow to its enginePowerEdit strings. Each collect call subscribes to the
 * source again through a new EnginePowerEditCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnginePowerEditFlow(private val source: Flow<CarUiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(EnginePowerEditCollector(collector))
    }
}
