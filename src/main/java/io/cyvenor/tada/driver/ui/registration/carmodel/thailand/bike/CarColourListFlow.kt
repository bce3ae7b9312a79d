/*
 * Maps a stream of car detail UI states to the colour spinner list that each state carries.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
class CarColourListFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<List<Pair<String, String>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String, String>>>) {
        // Each collect subscribes to the source anew and suspends until the source ends.
        source.collect(
            CarColourListMapCollector(collector)
        )
    }
}
