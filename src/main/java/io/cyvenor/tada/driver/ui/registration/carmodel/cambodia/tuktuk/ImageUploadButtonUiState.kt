/*
 * Holds the upload button's optional car photo file URL and its document status, which defaults to
 * NoStatus.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

data class ImageUploadButtonUiState(
    val carPhotoFileUrl: String? = null,
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus
)
