package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each UI state of the source flow to a list of (label, value) spinner entries.
class SpinnerPairListFlow(
    private val source: Flow<CarDetailsUiState>,
) : Flow<List<Pair<String, Int>>> {
    /**
     * A new ProvinceSpinnerCollector is built on every collect, so each collector gets its own
     * collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<List<Pair<String, Int>>>) {
        source.collect(ProvinceSpinnerCollector(collector))
    }
}
