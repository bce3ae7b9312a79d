/*
 * Holds an optional file URL for each of the car photo, decal and Ivrd images, plus one status for
 * all three.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

data class ImageUploadButtonUiState(
    val carPhotoFileUrl: String? = null,
    val carDecalFileUrl: String? = null,
    val ivrdPhotoFileUrl: String? = null,
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
)
