/*
 * Each collect subscribes to source anew and emits getCarModelYearEditShowHint for every state it
 * receives, through ShowHintMapCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UiStateDistinctPredicate(private val source: Flow<CarDetailsUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowHintMapCollector(collector))
    }
}
