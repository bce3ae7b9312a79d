package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.NullableValue

/** Passes on only the non-null values of the upstream flow. */
class NonNullFlow(private val flow: Flow<NullableValue?>) :
    Flow<NullableValue> {
    /**
     * If every upstream value is null, nothing is emitted, yet collection still ends with the
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<NullableValue>) {
        flow.collect(NonNullFilterCollector(collector))
    }

}
