/*
 * Holds the TDIP registration screen state, and two extensions use it to decide whether the save
 * button shows and whether it is enabled.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import app.ui.FileUrlInfo
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

data class UiState(
    val isEditable: Boolean? = null,
    val tdipFront: FileUrlInfo? = null,
    val descriptionUiState: RegistrationTdipState = RegistrationTdipState.IdleItem,
    val imageUploadButtonUiState: ImageUploadButtonUiState? = null,
    val isDocumentSaved: Boolean = false,

    val tdipPlateNo: String = "",
    val dateOfIssue: DatePickerUiState = DatePickerUiState(),
    val dateOfExpiry: DatePickerUiState = DatePickerUiState(),
    val saveButtonText: String = ""
)

fun UiState.isSaveButtonEnabled(): Boolean {
    /**
     * Elvis binds tighter than &&, so a null tdipFront passes this check; the plate number and
     * both dates must still be non-empty.
     */
    return tdipFront?.hasFile ?: true &&
            tdipPlateNo.isNotEmpty() &&
            dateOfIssue.targetDate.isNotEmpty() &&
            dateOfExpiry.targetDate.isNotEmpty()
}

fun UiState.isSaveButtonVisible(): Boolean {
    // A null isEditable hides the button, the same as false.
    return isEditable == true
}
