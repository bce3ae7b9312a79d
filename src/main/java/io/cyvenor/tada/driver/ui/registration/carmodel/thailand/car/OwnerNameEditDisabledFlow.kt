/*
 * Turns a car UI state flow into a flow of each state's owner-name-edit-disabled flag. Upstream is
 * collected again for every collector, and repeated values are not dropped.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

private class OwnerNameEditDisabledFlow(
    private val source: Flow<CarUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source
            .map { state -> state.ownerNameEditDisabled }
            .collect(collector)
    }
}
