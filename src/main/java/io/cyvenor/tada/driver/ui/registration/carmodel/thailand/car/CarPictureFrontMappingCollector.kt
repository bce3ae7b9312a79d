/*
 * Passes each received state's front car picture file info, which may be null, to the wrapped
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class CarPictureFrontMappingCollector<T>(
    private val collector: FlowCollector<FileUrlInfo?>
) : FlowCollector<T> {

    /**
     * The cast throws if a value is not a CarUiState.
     */
    override suspend fun emit(value: T) =
        collector.emit((value as CarUiState).carPictureFrontFileUrlInfo)
}
