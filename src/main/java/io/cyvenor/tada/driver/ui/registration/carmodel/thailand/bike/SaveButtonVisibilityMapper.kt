/*
 * Lets a Boolean collector receive CarDetailsUiState by forwarding each state's
 * isSaveButtonVisibility, one emission per state, repeats not filtered.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityMapper(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value = value.isSaveButtonVisibility)
    }
}
