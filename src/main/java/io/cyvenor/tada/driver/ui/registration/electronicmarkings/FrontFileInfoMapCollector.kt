/*
 * Lets a FileUrlInfo collector accept UiState by passing on each state's front file info
 * unchanged, including null.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class FrontFileInfoMapCollector(
    private val collector: FlowCollector<FileUrlInfo?>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(value.vehicleElectronicMarkingsFrontFileUrlInfo)
    }
}
