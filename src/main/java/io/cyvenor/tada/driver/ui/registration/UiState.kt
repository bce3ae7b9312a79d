/*
 * Immutable form state whose defaults give an empty title with the sample image and save button
 * hidden.
 */
package io.cyvenor.tada.driver.ui.registration

data class UiState(
    val titleText: String = "",
    val sampleImageLayoutVisibility: Boolean = false,
    val hasFile: Boolean = false,
    val expiryDateUiState: DatePickerUiState = DatePickerUiState(),
    val saveButtonVisibility: Boolean = false,
    val saveButtonText: String = "",
)
