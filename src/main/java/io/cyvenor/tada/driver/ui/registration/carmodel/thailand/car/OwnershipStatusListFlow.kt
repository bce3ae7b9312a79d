/*
 * Maps each upstream CarUiState to its ownership status spinner list of String and Int pairs,
 * emitting one list per upstream value, unchanged ones included.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OwnershipStatusListFlow(
    private val upstream: Flow<CarUiState>,
) : Flow<List<Pair<String, Int>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String, Int>>>) {
        upstream.collect { value -> collector.emit(value.ownershipStatusSpinnerList) }
    }
}
