/*
 * Holds the Vrra guide text, the uploaded and sample image URLs, and the upload button's title
 * resource.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.model.response.DocumentDescription

data class VrraContents(
    val description: List<DocumentDescription>?,
    val uploadedImageUrl: String?,
    val sampleImageUrl: String?,
    val uploadButtonTitleRes: Int
)
