/*
 * Turns a flow of UI states into a flow of flags saying whether the province spinner is enabled.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProvinceEnabledFlow(
    private val source: Flow<CarDetailsUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ProvinceEnabledMapper(collector))
    }
}
