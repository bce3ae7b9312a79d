/*
 * Maps each CarUiState to isSaveButtonEnabled() and emits it downstream, one value per upstream
 * state, with repeats not filtered.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabledMapper(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CarUiState> {
    override suspend fun emit(value: CarUiState) {
        collector.emit(value.isSaveButtonEnabled())
    }
}
