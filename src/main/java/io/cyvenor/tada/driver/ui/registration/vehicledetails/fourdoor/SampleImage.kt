/*
 * Holds a title resource and an optional image URL.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

data class SampleImage(
    val titleRes: Int,
    val imageUrl: String? = null,
)
