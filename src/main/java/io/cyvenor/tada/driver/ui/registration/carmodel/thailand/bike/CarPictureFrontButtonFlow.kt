/*
 * Turns a Flow<CarDetailsUiState> into a Flow<Boolean>, emitting each state's front picture button
 * editable flag in order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarPictureFrontButtonFlow(
    private val flow: Flow<CarDetailsUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a fresh collection of the wrapped flow.
        flow.collect(CarPictureFrontButtonMapper(collector))
    }

}
