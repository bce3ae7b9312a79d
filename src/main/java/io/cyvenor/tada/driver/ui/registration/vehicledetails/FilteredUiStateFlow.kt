/*
 * Narrows a nullable search query state flow to a non-null one by collecting the source through
 * FilteredUiStateCollector, which drops nulls; each collect call restarts the source.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.VehicleDetailsState.SearchQueryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredUiStateFlow(
    private val flow: Flow<SearchQueryState?>
) : Flow<SearchQueryState> {
    override suspend fun collect(collector: FlowCollector<SearchQueryState>) {
        flow.collect(FilteredUiStateCollector(collector))
    }
}
