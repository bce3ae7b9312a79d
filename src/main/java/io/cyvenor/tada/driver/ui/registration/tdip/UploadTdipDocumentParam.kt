/*
 * Carries the list of image upload buttons for a TDIP document.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadTdipDocumentParam(
    val uploadBtnList: ArrayList<UploadImageButton>
)
