/*
 * Pairs a DocumentGuideProcessor with an ArrayList of UploadImageButton; both references are
 * fixed, but the list stays mutable.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadVaccinationCardParam(
    val documentGuideProcessor: DocumentGuideProcessor,
    val uploadBtnList: ArrayList<UploadImageButton>
)
