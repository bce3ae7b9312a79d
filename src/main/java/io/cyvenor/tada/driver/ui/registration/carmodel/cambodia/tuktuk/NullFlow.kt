package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the null values of the upstream flow. */
class NullFlow(private val flow: Flow<CarSearchState.InputFieldViewState?>) :
    Flow<CarSearchState.InputFieldViewState?> {
    /**
     * Downstream receives only nulls. Non-null upstream values are dropped without any emission.
     */
    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState?>) {
        flow.collect(NullFilterCollector(collector))
    }

}
