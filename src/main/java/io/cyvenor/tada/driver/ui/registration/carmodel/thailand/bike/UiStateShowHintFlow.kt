/*
 * Exposes a Boolean flow that reads licensePlateNumberDisabled from each CarDetailsUiState of the
 * wrapped flow.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class UiStateShowHintFlow(private val flow: Flow<CarDetailsUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Repeated values pass through; nothing here drops duplicates.
        flow.map {
            it.licensePlateNumberDisabled
        }.collect(collector)
    }
}
