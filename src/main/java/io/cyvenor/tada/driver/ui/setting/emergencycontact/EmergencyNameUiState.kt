/*
 * Error state of the emergency contact name field: Initial before confirm, Empty when the name is
 * required but blank, and Valid otherwise.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import io.cyvenor.tada.driver.R

@Immutable
sealed interface EmergencyNameUiState {
    @Stable
    object Initial : EmergencyNameUiState

    /**
     * Carries string resource ids for the message and the field label, not text.
     */
    @Stable
    data class Empty(
        @StringRes val descRes: Int = R.string.stable_required_field,
        @StringRes val fieldRes: Int = R.string.emergency_contact_name,
    ) : EmergencyNameUiState

    @Stable
    object Valid : EmergencyNameUiState
}
