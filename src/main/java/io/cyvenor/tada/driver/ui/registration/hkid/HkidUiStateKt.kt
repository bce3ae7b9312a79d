/*
 * Derives the HKID save button's enabled and visible flags from form state.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

fun HKIDUiState.isSaveButtonEnabled(): Boolean =
    frontImage != null &&
        !firstNameEnglish.isNullOrBlank() &&
        !lastNameEnglish.isNullOrBlank() &&
        !chinesName.isNullOrBlank() &&
        !hkidNumber.isNullOrBlank() &&
        validHkid

/**
 * A null isEditable hides the button.
 */
fun HKIDUiState.isSaveButtonVisible(): Boolean =
    isEditable == true
