/*
 * Maps each UiState emitted upstream to its addressValid flag, passing every value through in
 * order, repeats included.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddressValidFlow(private val upstream: Flow<UiState>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing runs until this flow is collected; each collect call starts its own upstream
        // collection.
        upstream.collect(AddressValidCollector(collector))
    }

    class AddressValidCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {
            collector.emit(value.addressValid)
        }
    }
}
