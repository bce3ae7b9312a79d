/*
 * Downstream wrapper installed by FilteredNullableFlow: each emitted search query state is checked
 * before it reaches the wrapped collector, so every non-null state is discarded without notice.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.VehicleDetailsState.SearchQueryState
import kotlinx.coroutines.flow.FlowCollector

class FilteredNullableCollector(
    private val collector: FlowCollector<SearchQueryState?>
) : FlowCollector<SearchQueryState?> {
    // Forwards only null values
    override suspend fun emit(value: SearchQueryState?) {
        if (value == null) {
            collector.emit(value)
        }
    }
}
