/*
 * Exposes the front car picture file info of each upstream CarUiState as a flow, which may emit
 * null; collecting it collects upstream through a mapping collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class CarPictureFrontInfoFlow(
    private val upstream: Flow<CarUiState>
) : Flow<FileUrlInfo?> {

    override suspend fun collect(collector: FlowCollector<FileUrlInfo?>) =
        upstream.collect(CarPictureFrontMappingCollector(collector))
}
