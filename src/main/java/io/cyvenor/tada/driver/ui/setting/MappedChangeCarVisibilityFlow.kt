package io.cyvenor.tada.driver.ui.setting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each settings UI state to whether the change-car button is visible.
internal class MappedChangeCarVisibilityFlow(
    private val source: Flow<SettingUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ChangeCarVisibilityMapper(collector))
    }
}
