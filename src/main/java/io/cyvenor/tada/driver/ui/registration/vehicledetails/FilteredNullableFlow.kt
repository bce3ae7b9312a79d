/*
 * Wraps a search query state flow so that collectors receive only its null emissions; each collect
 * call collects the source again through a new FilteredNullableCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.VehicleDetailsState.SearchQueryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredNullableFlow(
    private val flow: Flow<SearchQueryState?>
) : Flow<SearchQueryState?> {
    override suspend fun collect(collector: FlowCollector<SearchQueryState?>) {
        flow.collect(FilteredNullableCollector(collector))
    }
}
