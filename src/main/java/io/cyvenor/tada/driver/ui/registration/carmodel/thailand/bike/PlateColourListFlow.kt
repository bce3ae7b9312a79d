/*
 * Turns a flow of UI states into a flow of plate colour spinner entry lists.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlateColourListFlow(
    private val source: Flow<CarDetailsUiState>,
) : Flow<List<Pair<String, String>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String, String>>>) {
        // Nothing runs until this flow is collected, and each source state yields one emitted
        // list.
        source.collect(
            PlateColourListMapper(collector),
        )
    }
}
