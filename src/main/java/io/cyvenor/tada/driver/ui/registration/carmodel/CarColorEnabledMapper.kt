/*
 * Forwards each state's carColorSpinnerEnabled flag to the wrapped collector, one emission per
 * state, with no filtering.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class CarColorEnabledMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<CarModelUiState> {
  override suspend fun emit(value: CarModelUiState) {
    collector.emit(value.carColorSpinnerEnabled)
  }
}
