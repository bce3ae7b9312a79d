/*
 * Each collect subscribes to source anew and emits getCarModelYearEditShowError for every state it
 * receives, through ShowErrorMapCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelUiStateDistinctPredicate(private val source: Flow<CarDetailsUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowErrorMapCollector(collector))
    }
}
