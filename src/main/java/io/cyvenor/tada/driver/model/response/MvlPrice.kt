/*
 * Parcelable pairing of a price amount with its currency string.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MvlPrice(
        val price: Double,
        val currency: String
): Parcelable
