/*
 * Maps each CarUiState from upstream to its ownershipStatusSpinnerEnabled flag, emitting one
 * Boolean per upstream value, repeats included.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OwnershipSpinnerEnabledFlow(
    private val upstream: Flow<CarUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value -> collector.emit(value.ownershipStatusSpinnerEnabled) }
    }
}
