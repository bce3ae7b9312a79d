/*
 * Passes each UI state's selectable car classes on to the wrapped collector, so
 * SelectableCarClassesFlow can map its source states to lists.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

class SelectableCarClassesFlowMapper(private val collector: FlowCollector<List<String>>) :
    FlowCollector<CarModelUsaUiState> {
    override suspend fun emit(value: CarModelUsaUiState) =
        collector.emit(value.selectableCarClasses)
}
