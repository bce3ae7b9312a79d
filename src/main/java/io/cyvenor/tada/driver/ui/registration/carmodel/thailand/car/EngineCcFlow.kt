package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps a flow of UI states to their engine cc text.
class EngineCcFlow(private val flow: Flow<CarUiState>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Each collect call collects the source flow again with its own mapping collector.
    flow.collect(EngineCcMapCollector(collector))
  }
}
