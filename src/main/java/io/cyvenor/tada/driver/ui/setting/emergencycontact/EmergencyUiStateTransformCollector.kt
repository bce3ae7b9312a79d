/*
 * Feeds ui states, each mapped by a new RelationshipUiStateMapper, to a RelationshipErrorCollector
 * built with the activity.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class EmergencyUiStateTransformCollector(
    private val activity: EmergencyContactActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState
            .mapLatest { RelationshipUiStateMapper().map(it) }
            .distinctUntilChanged()
            .collect(RelationshipErrorCollector(activity))
    }
}
