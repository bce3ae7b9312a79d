/*
 * Cold Int flow: each collect subscribes to source anew and emits every state's plate colour
 * spinner position via PlateColourSpinnerCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlateColourSpinnerFlow(private val source: Flow<CarUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(PlateColourSpinnerCollector(collector))
    }
}
