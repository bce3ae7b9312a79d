/*
 * Maps each id card ui state to its number input type; every collect starts a fresh upstream
 * collection.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IdCardInputTypeFlow(private val upstream: Flow<IdCardUiState>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IdCardInputTypeMapper(collector))
    }
}
