/*
 * A cold flow that narrows a CarUiState stream to its horsePowerEditDisabled flag. Each collect
 * call subscribes to the source again and maps each state through HorsePowerDisabledMapper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HorsePowerDisabledFlow(
    private val source: Flow<CarUiState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HorsePowerDisabledMapper(collector))
    }

}
