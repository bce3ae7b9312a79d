/*
 * Turns a stream of car-model UI states into a stream of the color spinner's enabled flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarColorEnabledFlow(private val source: Flow<CarModelUiState>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(CarColorEnabledMapper(collector))
  }
}
