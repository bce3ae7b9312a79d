/*
 * Pairs a document's image URLs with whether they may be edited.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

data class ImageUrlListEditablePair(
    val imageUrlList: List<String>,
    val isEditable: Boolean,
)
