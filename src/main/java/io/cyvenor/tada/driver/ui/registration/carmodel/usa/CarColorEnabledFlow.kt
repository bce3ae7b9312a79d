/*
 * Turns the UI state flow into a Boolean flow of the car-color spinner's enabled flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarColorEnabledFlow(
    private val source: Flow<CarModelUsaUiState>
) : Flow<Boolean> {

    /**
     * Cold: each call starts its own collection of source, and nothing runs before it.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            CarColorEnabledMapper(collector)
        )
    }
}
