/*
 * Maps a UI state flow to each state's list of province spinner entries.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProvinceSpinnerListFlow(private val source: Flow<CarUiState>) : Flow<List<Pair<String, Int>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String, Int>>>) {
        // Repeated lists pass through unfiltered.
        return source.collect(ProvinceSpinnerListMapCollector(collector))
    }
}
