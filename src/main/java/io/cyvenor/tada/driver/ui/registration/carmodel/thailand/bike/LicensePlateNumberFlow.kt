/*
 * Turns a CarDetailsUiState flow into a flow of licence plate numbers, and each collect call
 * collects source again through a new LicensePlateNumberCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LicensePlateNumberFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LicensePlateNumberCollector(collector))
    }
}
