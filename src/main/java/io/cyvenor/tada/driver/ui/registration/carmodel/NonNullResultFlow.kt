/*
 * Narrows a flow of nullable InputFieldViewState to its non-null values. Each collect call starts
 * a new collection of the source, with the downstream collector wrapped in NonNullResultCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.CarSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Null 이 아닌 [CarSearchState.InputFieldViewState] 만 내보내는 flow 입니다.
 */
class NonNullResultFlow(private val source: Flow<CarSearchState.InputFieldViewState?>) :
    Flow<CarSearchState.InputFieldViewState> {

    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState>) {
        source.collect(NonNullResultCollector(collector))
    }

    class NonNullResultCollector(private val collector: FlowCollector<CarSearchState.InputFieldViewState>) :
        FlowCollector<CarSearchState.InputFieldViewState?> {

        override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
            // Nulls are dropped silently; the null check smart-casts the value for the non-null
            // collector.
            if(value != null) {
                collector.emit(value)
            }
        }
    }
}
