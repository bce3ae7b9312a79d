/*
 * Carries a list of upload-image buttons as one value; the list itself stays mutable.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadInsuranceDocumentParam(
    val uploadBtnList: ArrayList<UploadImageButton>,
)
