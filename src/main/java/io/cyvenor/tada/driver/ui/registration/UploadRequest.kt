package io.cyvenor.tada.driver.ui.registration

import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.ui.component.UploadImageButton

/**
 * What a document screen's save hands its view model: the screen's guide processor and its upload
 * buttons.
 */
data class UploadRequest(
    val documentGuideProcessor: DocumentGuideProcessor,
    val uploadBtnList: ArrayList<UploadImageButton>,
)
