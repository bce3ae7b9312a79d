/*
 * Lets a String collector receive CarDetailsUiState by forwarding each state's saveButtonText, one
 * emission per state, including repeats.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextMapper(
    private val collector: FlowCollector<String>
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value = value.saveButtonText)
    }
}
