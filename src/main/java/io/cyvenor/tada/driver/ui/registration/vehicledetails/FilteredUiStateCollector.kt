/*
 * Collector adapter that accepts nullable search query states but forwards only non-null ones, so
 * a collector of non-null SearchQueryState can consume a nullable stream.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.VehicleDetailsState.SearchQueryState
import kotlinx.coroutines.flow.FlowCollector

class FilteredUiStateCollector(
    private val collector: FlowCollector<SearchQueryState>
) : FlowCollector<SearchQueryState?> {
    override suspend fun emit(value: SearchQueryState?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}
