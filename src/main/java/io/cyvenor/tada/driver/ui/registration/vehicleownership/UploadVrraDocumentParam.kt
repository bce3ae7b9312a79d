/*
 * Groups the inputs for a Vrra upload: the change-car-model flag, a DocumentGuideProcessor and a
 * mutable ArrayList of upload buttons.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadVrraDocumentParam(
    val isChangeCarModel: Boolean,
    val documentGuideProcessor: DocumentGuideProcessor,
    val uploadBtnList: ArrayList<UploadImageButton>
)
