/*
 * Exposes a Boolean flow that reads carColourSpinnerEnabled from each CarDetailsUiState of the
 * wrapped flow.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class UiStateAllowSpecialCharsFlow(private val flow: Flow<CarDetailsUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call subscribes to the wrapped flow anew.
        flow.map {
            it.carColourSpinnerEnabled
        }.collect(collector)
    }
}
