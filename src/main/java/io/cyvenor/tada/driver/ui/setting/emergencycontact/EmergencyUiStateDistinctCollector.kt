/*
 * Feeds the activity's ui states, each mapped by a new PhoneUiStateMapper, to a
 * PhoneErrorCollector built with the activity.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class EmergencyUiStateDistinctCollector(
    private val activity: EmergencyContactActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState
            .mapLatest { PhoneUiStateMapper().map(it) }
            .distinctUntilChanged()
            .collect(PhoneErrorCollector(activity))
    }
}
