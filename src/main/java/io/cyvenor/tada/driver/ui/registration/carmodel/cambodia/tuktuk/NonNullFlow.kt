package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the non-null values of the upstream flow. */
class NonNullFlow(private val flow: Flow<CarSearchState.InputFieldViewState?>) :
    Flow<CarSearchState.InputFieldViewState> {
    /**
     * If every upstream value is null, nothing is emitted, yet collection still ends with the
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState>) {
        flow.collect(NonNullFilterCollector(collector))
    }

}
