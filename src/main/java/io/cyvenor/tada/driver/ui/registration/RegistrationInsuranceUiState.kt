package io.cyvenor.tada.driver.ui.registration

/**
 * The insurance form: its title, the expiry date, whether an image is picked and how the save
 * button looks.
 */
data class RegistrationInsuranceUiState(
    val titleText: String = "",
    val sampleImageLayoutVisibility: Boolean = false,
    val expiryDateUiState: DatePickerUiState = DatePickerUiState(),
    val hasFile: Boolean = false,
    val saveButtonText: String = "",
    val saveButtonVisibility: Boolean = true,
    val needToGetDocument: Boolean = false,
    val cameraHasCaptured: Boolean = false,
) {
    val saveEnabled: Boolean get() = isSaveButtonEnabled()
}
