/*
 * Parcelable response holding optional last and approved hourly rental entries, mapped by Gson
 * from same-named JSON keys.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HourlyRentalMeResponse(
    @SerializedName("last")
    val last: HourlyRentalModel? = null,
    @SerializedName("approved")
    val approved: HourlyRentalModel? = null,
) : Parcelable
