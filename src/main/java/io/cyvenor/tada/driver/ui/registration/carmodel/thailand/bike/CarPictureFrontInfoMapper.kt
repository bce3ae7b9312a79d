/*
 * Passes carPictureFrontFileUrlInfo from each received state to the wrapped collector. Null is
 * passed on too, so downstream receives a missing picture as a value.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.FileUrlInfo
import kotlinx.coroutines.flow.FlowCollector

class CarPictureFrontInfoMapper(private val collector: FlowCollector<FileUrlInfo?>):
    FlowCollector<CarDetailsUiState> {

    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.carPictureFrontFileUrlInfo)
    }

}
