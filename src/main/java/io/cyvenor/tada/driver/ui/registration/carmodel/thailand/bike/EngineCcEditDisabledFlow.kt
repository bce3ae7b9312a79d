/*
 * A cold Flow that, on each collection, collects the upstream state flow and re-emits only each
 * state's engineCcEditDisabled flag through EngineCcEditDisabledMapper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EngineCcEditDisabledFlow(
    private val upstream: Flow<CarDetailsUiState>,
) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(
        EngineCcEditDisabledMapper(
            collector = collector,
        ),
    )
  }
}
