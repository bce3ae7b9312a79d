package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the null selections of [up], the moments the chosen car is cleared.
 */
class SelectedModelStateFlow(
    private val up: Flow<CarSearchState.InputFieldViewState?>
) : Flow<CarSearchState.InputFieldViewState?> {
    override suspend fun collect(out: FlowCollector<CarSearchState.InputFieldViewState?>) {
        up.collect { value -> if (value == null) out.emit(null) }
    }
}
