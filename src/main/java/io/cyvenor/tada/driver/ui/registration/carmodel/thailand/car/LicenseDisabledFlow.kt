/*
 * A cold flow that subscribes to the source again on every collect call and forwards only each
 * state's licensePlateNumberDisabled flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseDisabledFlow(
    private val source: Flow<CarUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LicenseDisabledMapper(collector))
    }
}
