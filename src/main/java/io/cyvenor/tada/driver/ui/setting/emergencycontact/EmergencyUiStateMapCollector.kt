/*
 * Feeds UploadedStateMapper results for each ui state to a FinishOnUploadedCollector.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.mapLatest

class EmergencyUiStateMapCollector(
    private val activity: EmergencyContactActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState
            .mapLatest { UploadedStateMapper().map(it) }
            .collect(FinishOnUploadedCollector(activity))
    }
}
