package io.cyvenor.tada.driver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Both entries are nullable and default to null, so either may be missing.
 */
@Parcelize
data class HourlyRentalMeResponse(
    @c_2("last")
    val last: HourlyRentalModel? = null,
    @c_2("approved")
    val approved: HourlyRentalModel? = null,
) : Parcelable
