/*
 * Exposes the back-button enabled flag as its own Flow: each collect runs the upstream UiState
 * flow through a fresh BackButtonEnabledCollector.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackButtonEnabledFlow(
    private val upstream: Flow<UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            BackButtonEnabledCollector(collector)
        )
    }
}
