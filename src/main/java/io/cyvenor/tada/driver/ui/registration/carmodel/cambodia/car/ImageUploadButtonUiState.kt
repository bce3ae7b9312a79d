/*
 * Holds the image upload button's state: an optional car photo file URL and a document status that
 * defaults to NoStatus.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType

data class ImageUploadButtonUiState(
    val carPhotoFileUrl: String? = null,
    val statusType: DocumentStatusType = DocumentStatus2.NoStatus,
)
