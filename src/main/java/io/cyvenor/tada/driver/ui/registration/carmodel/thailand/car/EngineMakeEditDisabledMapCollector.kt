package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

// Forwards whether the engine make field is disabled for each UI state to [collector].
class EngineMakeEditDisabledMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CarUiState> {
  override suspend fun emit(value: CarUiState) {
    // Emits for every state, so repeated equal values are passed on.
    collector.emit(value.engineMakeEditDisabled)
  }
}
