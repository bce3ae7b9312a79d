/*
 * Emits each state's carColorSpinnerList to the wrapped collector, passing repeated lists on as
 * well.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class CarColorListMapper(private val collector: FlowCollector<List<Pair<Int, String>>>) : FlowCollector<CarModelUiState> {
  override suspend fun emit(value: CarModelUiState) {
    collector.emit(value.carColorSpinnerList)
  }
}
