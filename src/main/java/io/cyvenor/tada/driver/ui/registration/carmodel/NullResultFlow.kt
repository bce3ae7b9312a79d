/*
 * Passes through only the null emissions of a nullable InputFieldViewState flow. Each collect call
 * starts a new collection of the source, wrapped in NullResultCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registration.CarSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Null 인 [CarSearchState.InputFieldViewState] 만 내보내는 flow 입니다.
 */
class NullResultFlow(private val source: Flow<CarSearchState.InputFieldViewState?>) :
    Flow<CarSearchState.InputFieldViewState?> {

    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState?>) {
        source.collect(NullResultCollector(collector))
    }

    class NullResultCollector(private val collector: FlowCollector<CarSearchState.InputFieldViewState?>) :
        FlowCollector<CarSearchState.InputFieldViewState?> {

        override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
            // Non-null values are discarded, so a source emitting null, X, null yields null, null
            // downstream.
            if(value == null) {
                collector.emit(value)
            }
        }
    }
}
