/*
 * Passes each UI state's loading flag on to the wrapped collector, so LoadingFlow can turn its
 * source states into booleans.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

class LoadingFlowMapper(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CarModelUsaUiState> {
    override suspend fun emit(value: CarModelUsaUiState) = collector.emit(value.loading)
}
