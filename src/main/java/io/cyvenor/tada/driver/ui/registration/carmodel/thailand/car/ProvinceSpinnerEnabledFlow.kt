/*
 * Exposes only the provinceSpinnerEnabled flag of each upstream CarUiState as a Boolean flow.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProvinceSpinnerEnabledFlow(
        private val upstream: Flow<CarUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call subscribes to upstream again.
        upstream.collect(ProvinceSpinnerEnabledMapper(collector))
    }
}
