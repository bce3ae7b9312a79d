package io.cyvenor.tada.driver.ui.registration.hkid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether save is shown: only while the document can be edited.
 */
class SaveVisibleFlow(private val upstream: Flow<HkidUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.map(EditableStateMapper()::map).distinctUntilChanged().collect(collector)
    }
}
