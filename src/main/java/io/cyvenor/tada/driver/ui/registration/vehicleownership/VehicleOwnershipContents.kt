/*
 * Holds a top and a bottom guide section, each with descriptions, an image title string resource
 * and an image URL.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.model.response.DocumentDescription

/**
 * Only topImageTitleRes is non-null and has a default; every other field may be null.
 */
data class VehicleOwnershipContents(
    val topDescription: List<DocumentDescription>?,
    // string resource id
    val topImageTitleRes: Int = 2131888921,
    val topImageUrl: String?,
    val bottomDescription: List<DocumentDescription>?,
    val bottomImageTitleRes: Int?,
    val bottomImageUrl: String?
)
