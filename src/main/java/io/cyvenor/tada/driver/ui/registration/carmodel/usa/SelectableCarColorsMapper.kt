/*
 * Adapts a collector of color pairs to take UI states and passes on their selectableCarColors
 * list.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

class SelectableCarColorsMapper(
    private val collector: FlowCollector<List<Pair<Int, String>>>
) : FlowCollector<CarModelUsaUiState> {

    /**
     * Emits the list as held by the state, even when it is unchanged.
     */
    override suspend fun emit(value: CarModelUsaUiState) {
        collector.emit(
            value.selectableCarColors
        )
    }
}
