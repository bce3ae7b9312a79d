/*
 * Bundles a document guide processor with a mutable list of upload image buttons into one value.
 */
package io.cyvenor.tada.driver.ui.registration.vti

import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.ui.component.UploadImageButton

data class UploadVtiDocumentParam(
    val documentGuideProcessor: DocumentGuideProcessor,
    val uploadBtnList: ArrayList<UploadImageButton>
)
