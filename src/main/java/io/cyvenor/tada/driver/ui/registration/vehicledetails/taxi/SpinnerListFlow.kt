/*
 * A Flow of lists of Int and String pairs; each collect wraps the downstream collector in a
 * CarColorCollector and collects upstream through it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpinnerListFlow(
    private val upstream: Flow<TaxiVehicleDetailsUiState>
) : Flow<List<Pair<Int, String>>> {

    override suspend fun collect(collector: FlowCollector<List<Pair<Int, String>>>) {
        upstream.collect(CarColorCollector(collector))
    }
}
