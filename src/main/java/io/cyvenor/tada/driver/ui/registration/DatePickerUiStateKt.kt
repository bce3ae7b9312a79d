package io.cyvenor.tada.driver.ui.registration

import util.isNotNullNorBlank

/**
 * Save needs both a non-blank expiry date and an attached file.
 */
fun RegistrationInsuranceUiState.isSaveButtonEnabled() =
    isNotNullNorBlank(this.expiryDateUiState.targetDate) && hasFile
