/*
 * Forwards each CarDetailsUiState as its engineCcEditDisabled value to the wrapped collector,
 * suspending until that collector accepts it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class EngineCcEditDisabledMapper(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<CarDetailsUiState> {

  override suspend fun emit(value: CarDetailsUiState) {
    collector.emit(value.engineCcEditDisabled)
  }
}
