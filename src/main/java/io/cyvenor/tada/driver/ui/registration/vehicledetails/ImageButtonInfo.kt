/*
 * Bundles a nullable url, a label text and a ViewGroup layout.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.view.ViewGroup

data class ImageButtonInfo(

        val url: String?,
        val label: String,
        val layout: ViewGroup)
