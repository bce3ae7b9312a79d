package io.cyvenor.tada.driver.ui.setting

import kotlinx.coroutines.flow.FlowCollector

internal class ChangeCarVisibilityMapper(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<SettingUiState> {
    override suspend fun emit(value: SettingUiState) {
        collector.emit(value.changeCarButtonVisible)
    }
}
