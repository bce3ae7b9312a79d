/*
 * Maps a CarUiState flow to a flow of its carMakerEditDisabled values.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerDisabledFlow(private val source: Flow<CarUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects source again through a new mapper, so collection is cold and
        // never shared.
        source.collect(CarMakerDisabledMapper(collector))
    }
}
