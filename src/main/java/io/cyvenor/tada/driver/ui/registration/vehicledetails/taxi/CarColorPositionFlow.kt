/*
 * A cold Flow of car color spinner positions: each collect starts a new upstream collection
 * through a fresh CarColorPositionEmitter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CarColorPositionFlow(private val upstream: Flow<TaxiVehicleDetailsUiState>) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CarColorPositionEmitter(collector))
    }
}
