/*
 * Maps each car model UI state to its color spinner position, lazily, only when collected.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarColorPositionFlow(
    private val up: Flow<CarModelUiState>
) : Flow<Int> {
    override suspend fun collect(out: FlowCollector<Int>) {
        up.collect(CarColorPositionMapper(out))
    }
}
