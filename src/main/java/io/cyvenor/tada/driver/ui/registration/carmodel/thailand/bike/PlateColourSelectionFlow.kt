/*
 * Each collect starts a new collection of source and emits every state's plate colour spinner
 * selection position as an Int.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlateColourSelectionFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(PlateColourSelectionCollector(collector))
    }
}
