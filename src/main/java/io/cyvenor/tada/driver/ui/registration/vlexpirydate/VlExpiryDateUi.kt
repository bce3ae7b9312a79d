package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import app.util2.isNotNullNorBlank
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus

/** Define "VlExpiryDateUi" that integrates all UI in the "Vehicle License Expiry Date" page. */

fun UiState.isSubmitButtonVisible(): Boolean {
    return document?.isEditable(vlExpiryDateField.value) ?: false
}

fun UiState.isSubmitButtonEnabled(): Boolean {
    // Any non-empty date enables submit; no format check happens here.
    return expiryDate.isNotEmpty()
}

fun UiState.isExpiryDateEditable(): Boolean {
    // Editable only when the document allows editing this field and the OblaVo status is not
    // Retrieved; a null document counts as not editable.
    return (document?.isEditable(vlExpiryDateField.value) ?: false) && oblaVoStatus != CardStatus.Retrieved
}

val UiState.vlExpiryDateUiModel: VlExpiryDateUiModel
    get() {
        return VlExpiryDateUiModel(
            editable = isExpiryDateEditable(),
            expiryDate = expiryDate
        )
    }

fun UiState.isRemarkVisible(): Boolean {
    return (document?.isEditable(vlExpiryDateField.value) ?: false) && remarkReason.isNotNullNorEmpty()
}

val UiState.remarkReason: String?
    get() {
        // Blank reasons become null, so the remark stays hidden and the model falls back to an
        // empty string.
        return document?.getRemarksReason(vlExpiryDateField.value)?.takeIf { it.isNotNullNorBlank() }
    }

val UiState.remarkUiModel: RemarkUiModel
    get() {
        return RemarkUiModel(
            visible = isRemarkVisible(),
            reason = remarkReason ?: ""
        )
    }

val UiState.checkVlExpiryDateUiModel: CheckVlExpiryDateUiModel
    get() {
        return CheckVlExpiryDateUiModel(
            visible = isExpiryDateEditable()
        )
    }

private val vlExpiryDateField = DocumentField.DRIVER_VL_EXPIRY_DATE_CHANGE
