/*
 * Has the same mapping as LicenseDisabledFlow: each collection subscribes to the source and emits
 * the licensePlateNumberDisabled flag for every state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseDisabledStateFlow(
    private val source: Flow<CarUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LicenseDisabledMapper(collector))
    }
}
