/*
 * Holds the ID card form's full state: field texts with matching disabled flags, the front image,
 * the expiry date picker state, and the save button's text and visibility.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import android.text.InputType
import app.ui.FileUrlInfo
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

/**
 * The defaults describe an empty, enabled form with no image and a hidden save button; the
 * idCardNumberLength of 13 is the exact length that isSaveButtonEnabled requires, with numeric
 * InputType.
 */
data class IdCardUiState(
    val titleText: String = "",
    val sampleImageVisibility: Boolean = false,
    val idCardFrontImage: FileUrlInfo? = null,
    val firstNameENEdit: String = "",
    val firstNameENDisabled: Boolean = false,
    val lastNameENEdit: String = "",
    val lastNameENDisabled: Boolean = false,
    val firstNameTHEdit: String = "",
    val firstNameTHDisabled: Boolean = false,
    val lastNameTHEdit: String = "",
    val lastNameTHDisabled: Boolean = false,
    val idCardNumberEdit: String = "",
    val idCardNumberDisabled: Boolean = false,
    val idCardNumberLength: Int = 13,
    val idCardNumberInputType: Int = InputType.TYPE_CLASS_NUMBER,
    val expiryDateUiState: DatePickerUiState = DatePickerUiState(),
    val addressEdit: String = "",
    val addressDisabled: Boolean = false,
    val saveButtonVisibility: Boolean = false,
    val saveButtonText: String = "",
)
