/*
 * Adapts a Boolean collector to take UI states and passes on only their carColorSpinnerEnabled
 * flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

class CarColorEnabledMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CarModelUsaUiState> {

    /**
     * Forwards one value per state, repeats included, so callers must filter them.
     */
    override suspend fun emit(value: CarModelUsaUiState) {
        collector.emit(
            value.carColorSpinnerEnabled
        )
    }
}
