/*
 * Turns a CarUiState flow into a Boolean flow. Each collect call starts a fresh collection of the
 * source and passes every state through CarPictureEnabledCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarPictureEnabledFlow(private val source: Flow<CarUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // No deduplication happens here, so consecutive states with the same flag emit the same
        // Boolean again.
        source.collect(CarPictureEnabledCollector(collector))
    }
}
