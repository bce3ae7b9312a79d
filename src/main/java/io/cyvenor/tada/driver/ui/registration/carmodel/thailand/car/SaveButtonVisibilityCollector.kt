/*
 * Forwards each CarUiState's isSaveButtonVisibility flag to the wrapped Boolean collector, with no
 * filtering or deduplication.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.isSaveButtonVisibility)
    }
}
