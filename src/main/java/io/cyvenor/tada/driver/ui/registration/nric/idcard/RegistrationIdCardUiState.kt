/*
 * Derives the save-button state from an IdCardUiState.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import app.util2.isNotNullNorBlank

/**
 * True only when the front image is present with hasFile set, each text field passes
 * isNotNullNorBlank, and the card number is exactly idCardNumberLength long.
 */
fun IdCardUiState.isSaveButtonEnabled(): Boolean =
    idCardFrontImage != null &&
        idCardFrontImage.hasFile &&
        firstNameENEdit.isNotNullNorBlank() &&
        lastNameENEdit.isNotNullNorBlank() &&
        firstNameTHEdit.isNotNullNorBlank() &&
        lastNameTHEdit.isNotNullNorBlank() &&
        idCardNumberEdit.isNotNullNorBlank() &&
        idCardNumberEdit.length == idCardNumberLength &&
        expiryDateUiState.targetDate.isNotNullNorBlank() &&
        addressEdit.isNotNullNorBlank()
