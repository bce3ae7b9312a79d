/*
 * Adapts a nullable input-field state flow: collecting it collects the source and filters every
 * value before emitting.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.ui.registration.taxidetail.CarSearchState.InputFieldViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 원본 흐름에서 null 인 값만 전달
class SearchStateFlow(private val source : Flow<InputFieldViewState?>) : Flow<InputFieldViewState?> {
    override suspend fun collect(collector: FlowCollector<InputFieldViewState?>) {
        // Each collect call starts its own collection of the source.
        source.collect { t ->
            if (t == null) {
                collector.emit(t)
            }
        }
    }
}
