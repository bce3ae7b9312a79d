package io.cyvenor.tada.driver.ui.registration.hkid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether save is enabled, once per change of the HKID form state.
 */
class SaveEnabledFlow(private val upstream: Flow<HkidUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.map { it.isSaveEnabled }.distinctUntilChanged().collect(collector)
    }
}
