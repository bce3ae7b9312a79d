/*
 * Turns a Flow<CarDetailsUiState> into a Flow of the front picture's nullable FileUrlInfo by
 * handing each state to CarPictureFrontInfoMapper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.FileUrlInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarPictureFrontInfoFlow(
    private val flow: Flow<CarDetailsUiState>
): Flow<FileUrlInfo?> {
    override suspend fun collect(collector: FlowCollector<FileUrlInfo?>) {
        // Each collect call starts a fresh collection of the upstream flow.
        flow.collect(CarPictureFrontInfoMapper(collector))
    }

}
