/*
 * Bundles a nullable image URL, a label and a view group layout into one value.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.ViewGroup

data class ImageButtonInfo(
    val url: String?,
    val label: String,
    val layout: ViewGroup,
)
