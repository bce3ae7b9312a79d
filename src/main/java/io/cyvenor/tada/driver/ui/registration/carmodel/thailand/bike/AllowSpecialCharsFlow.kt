/*
 * Turns a stream of CarDetailsUiState into the stream of its
 * vehicleIdentificationEditAllowSpecialChars flags, with one Boolean for each state the source
 * emits.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllowSpecialCharsFlow(private val source: Flow<CarDetailsUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(AllowSpecialCharsMapper(collector))
}
