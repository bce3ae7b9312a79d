/*
 * Yields the edited id card number string of each ui state; equal consecutive strings are still
 * forwarded.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IdCardNumberEditFlow(private val upstream: Flow<IdCardUiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(IdCardNumberEditMapper(collector))
    }
}
