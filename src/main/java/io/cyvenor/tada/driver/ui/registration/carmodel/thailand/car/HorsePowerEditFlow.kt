/*
 * A cold flow that narrows a CarUiState stream to its horsePowerEdit text. Each collect call
 * subscribes to the source again and maps each state through HorsePowerEditMapper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HorsePowerEditFlow(
    private val source: Flow<CarUiState>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(HorsePowerEditMapper(collector))
    }

}
