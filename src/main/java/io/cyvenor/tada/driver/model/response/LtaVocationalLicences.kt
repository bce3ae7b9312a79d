/*
 * Carries two licence entries read from the keys tdvl and pdvl, each parsed into VlContent and
 * possibly null.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LtaVocationalLicences(
    @SerializedName("tdvl")
    val tdvl: VlContent? = null,
    @SerializedName("pdvl")
    val pdvl: VlContent? = null
) : Parcelable
