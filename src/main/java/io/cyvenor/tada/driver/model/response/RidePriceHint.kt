/*
 * Carries surge pricing hints and an optional pickup-to-destination route; numbers are mutable and
 * default to 0.0.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RidePriceHint(
    val pickUpToDestinationRoute: SimpleRoute? = null,
    var surgeFixed: Double = 0.0,
    var currency: String? = null,
    var surgeMultiplier: Double = 0.0,
    var netSurgeMultiplier: Double = 0.0
) : Parcelable
