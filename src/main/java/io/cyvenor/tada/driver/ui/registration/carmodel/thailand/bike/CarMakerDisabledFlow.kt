/*
 * Turns a UI state flow into a Boolean flow of the car maker edit disabled flag, one value per
 * source state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarMakerDisabledFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CarMakerDisabledMapper(collector))
    }
}
