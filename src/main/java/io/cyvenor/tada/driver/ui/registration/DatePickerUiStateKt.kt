/*
 * Saving is enabled only once the expiry date is non-blank and hasFile is true.
 */
package io.cyvenor.tada.driver.ui.registration

import app.util2.isNotNullNorBlank

fun RegistrationInsuranceUiState.isSaveButtonEnabled() =
    this.expiryDateUiState.targetDate.isNotNullNorBlank() && hasFile
