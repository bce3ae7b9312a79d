/*
 * Maps a CarUiState flow to a flow of its carMakerEdit strings.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerEditFlow(private val source: Flow<CarUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call collects source again through a new mapper, so collection is cold and
        // never shared.
        source.collect(CarMakerEditMapper(collector))
    }
}
