/*
 * Flow of taxi type positions derived from a UI state flow, with each state mapped through
 * TaxiTypeMapCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaxiTypePositionFlow(private val source: Flow<VehicleDetailsUiState>) : Flow<Int>{
    /**
     * Every collect call runs the source again.
     */
    override suspend fun collect(collector: FlowCollector<Int>) { source.collect(TaxiTypeMapCollector(collector)) }
}
