/*
 * Maps car-model UI states to the color spinner's list, each entry an Int and String pair.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarColorListFlow(private val source: Flow<CarModelUiState>) : Flow<List<Pair<Int, String>>> {
  override suspend fun collect(collector: FlowCollector<List<Pair<Int, String>>>) {
    source.collect(CarColorListMapper(collector))
  }
}
