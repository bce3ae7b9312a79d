/*
 * Carries the upload buttons to the view model when banking details are saved.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadBankingDocumentParam(
    val uploadBtnList : ArrayList<UploadImageButton>
)
