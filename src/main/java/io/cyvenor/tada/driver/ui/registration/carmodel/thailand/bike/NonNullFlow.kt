/*
 * Wraps a nullable flow and re-emits only its non-null values, so a null item is skipped rather
 * than ending collection.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullFlow(private val flow: Flow<CarSearchState.NullableValue?>) :
    Flow<CarSearchState.NullableValue> {
    override suspend fun collect(collector: FlowCollector<CarSearchState.NullableValue>) {
        flow.collect {
            if (it != null) {
                collector.emit(it)
            }
        }
    }
}
