package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps a flow of UI states to whether the engine make field is disabled.
class EngineMakeEditDisabledFlow(private val flow: Flow<CarUiState>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Each collect call collects the source flow again with a new mapping collector.
    flow.collect(EngineMakeEditDisabledMapCollector(collector))
  }
}
