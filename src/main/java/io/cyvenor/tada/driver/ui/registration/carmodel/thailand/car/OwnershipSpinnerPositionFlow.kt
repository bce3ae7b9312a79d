/*
 * Turns a car UI state flow into ownership status spinner positions, one for each upstream state,
 * as computed by the state's own method.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class OwnershipSpinnerPositionFlow(
    private val source: Flow<CarUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Equal positions from successive states are all passed on.
        source
            .map { state -> state.getOwnershipStatusSpinnerSelectionPosition() }
            .collect(collector)
    }
}
