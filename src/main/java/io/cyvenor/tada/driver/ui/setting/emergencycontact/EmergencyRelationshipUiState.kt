/*
 * Error state of the relationship field, with the same cases as the name field: Initial, Empty
 * when the info is required and blank after confirm, and Valid.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import io.cyvenor.tada.driver.R

@Immutable
sealed interface EmergencyRelationshipUiState {
    @Stable
    object Initial : EmergencyRelationshipUiState

    /**
     * Both ids have defaults, so Empty() needs no arguments.
     */
    @Stable
    data class Empty(
        @StringRes val descRes: Int = R.string.stable_required_field,
        @StringRes val fieldRes: Int = R.string.emergency_contact_relation_ship,
    ) : EmergencyRelationshipUiState

    @Stable
    object Valid : EmergencyRelationshipUiState
}
