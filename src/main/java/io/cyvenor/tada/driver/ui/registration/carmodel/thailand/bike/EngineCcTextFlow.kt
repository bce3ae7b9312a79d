/*
 * Turns each CarDetailsUiState from source into its ownership status spinner selection position
 * and exposes the results as a flow of Int.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EngineCcTextFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(OwnershipStatusSelectionCollector(collector))
    }
}
