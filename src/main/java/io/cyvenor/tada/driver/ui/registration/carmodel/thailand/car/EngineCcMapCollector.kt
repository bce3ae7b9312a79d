package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

// Forwards the engine cc text of each UI state to [collector].
class EngineCcMapCollector(private val collector: FlowCollector<String>) : FlowCollector<CarUiState> {
  override suspend fun emit(value: CarUiState) {
    // Emits once per UI state, even when the text is unchanged.
    collector.emit(value.engineCcEdit)
  }
}
