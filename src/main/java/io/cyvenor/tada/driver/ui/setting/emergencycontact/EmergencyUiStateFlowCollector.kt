/*
 * Feeds ui states through the EmergencyUiStateFlowMapper object to an EmergencyUiStateFlowSink,
 * skipping results equal to the one before.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class EmergencyUiStateFlowCollector(
    private val activity: EmergencyContactActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState
            .mapLatest(EmergencyUiStateFlowMapper)
            .distinctUntilChanged()
            .collect(EmergencyUiStateFlowSink(activity))
    }
}
