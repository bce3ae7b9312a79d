/*
 * Holds six point, fiat and currency values; @Parcelize generates its Parcelable implementation.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentMVLPointModel(
    val currentMvp: Double,
    val currentMvl: Double,
    val exchangeableMVp: Double,
    val mvl: Double,
    val fiat: Double,
    val currency: String
) : Parcelable
