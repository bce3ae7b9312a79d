/*
 * Derives a flow of car colour positions from a CarUiState flow by wrapping each downstream
 * collector on collect.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarColourPositionFlow(private val source: Flow<CarUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(CarColourPositionCollector(collector))
    }
}
