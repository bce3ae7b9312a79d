/*
 * Maps a CarDetailsUiState stream through ShowHintMapper to the Boolean that
 * getVehicleIdentificationEditShowHint returns for each state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowHintFlow(private val source: Flow<CarDetailsUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(ShowHintMapper(collector))
}
