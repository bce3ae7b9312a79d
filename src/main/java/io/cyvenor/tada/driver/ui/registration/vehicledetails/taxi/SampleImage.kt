/*
 * Holds an integer title reference and an optional image URL, null by default.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

data class SampleImage(
    val titleRes: Int,
    val imageUrl: String? = null
)
