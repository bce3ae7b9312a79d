/*
 * State of an image upload button. By default it has no file, no image source, no status and no
 * guide.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import app.document.ImageSource
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType

data class ImageUploadButtonUiState(
    val hasFile: Boolean = false,
    val imageType: ImageSource? = null,
    val statusType: DocumentStatusType = DocumentStatus2.NoStatus,
    val guide: DocumentGuide? = null
)
