/*
 * Feeds the activity's ui states, each mapped by a new NameUiStateMapper, to a NameErrorCollector
 * built with the activity.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class EmergencyUiStateAltCollector(
    private val activity: EmergencyContactActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState
            .mapLatest { NameUiStateMapper().map(it) }
            .distinctUntilChanged()
            .collect(NameErrorCollector(activity))
    }
}
