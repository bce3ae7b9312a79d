/*
 * Emits each CarUiState's saveButtonText downstream unchanged, one string per state, with
 * duplicates not filtered.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonTextMapper(private val collector: FlowCollector<String>) :
    FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.saveButtonText)
    }
}
