/*
 * Wraps a flow of nullable InputFieldViewState so each collect goes through FilteredCollector,
 * which drops null values before they reach the given collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val source: Flow<CarSearchState.InputFieldViewState?>) :
    Flow<CarSearchState.InputFieldViewState?> {
    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState?>) {
        source.collect(FilteredCollector(collector))
    }
}
