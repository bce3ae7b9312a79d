/*
 * Maps a UI state flow to each state's licence plate number.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicensePlateNumberFlow(private val source: Flow<CarUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call runs a new collection of the source.
        return source.collect(LicensePlateNumberMapCollector(collector))
    }
}
