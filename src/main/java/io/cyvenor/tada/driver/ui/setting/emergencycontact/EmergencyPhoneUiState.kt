/*
 * Error state of the emergency phone field. Unlike name and relationship it has InValid, chosen
 * after confirm when the number is filled but the phone-valid flag is false.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import io.cyvenor.tada.driver.R

@Immutable
sealed interface EmergencyPhoneUiState {
    @Stable
    object Initial : EmergencyPhoneUiState

    @Stable
    data class Empty(
        @StringRes val descRes: Int = R.string.stable_required_field,
        @StringRes val fieldRes: Int = R.string.emergency_contact_phone,
    ) : EmergencyPhoneUiState

    /**
     * Shares the field label with Empty and differs only in its message resource.
     */
    @Stable
    data class InValid(
        @StringRes val descRes: Int = R.string.invalid_number,
        @StringRes val fieldRes: Int = R.string.emergency_contact_phone,
    ) : EmergencyPhoneUiState

    @Stable
    object Valid : EmergencyPhoneUiState
}
