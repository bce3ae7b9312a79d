/*
 * Adapts a Boolean collector so it accepts CarDetailsUiState values. It forwards only
 * carPictureFrontImageButtonEditable and lets repeated values through unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class CarPictureFrontButtonMapper(private val collector: FlowCollector<Boolean>)
    : FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.carPictureFrontImageButtonEditable)
    }

}
