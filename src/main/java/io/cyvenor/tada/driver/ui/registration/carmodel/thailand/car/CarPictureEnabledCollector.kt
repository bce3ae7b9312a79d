/*
 * Adapts a Boolean collector to accept CarUiState values, forwarding only each state's
 * carPictureFrontImageButtonEditable flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class CarPictureEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.carPictureFrontImageButtonEditable)
    }
}
