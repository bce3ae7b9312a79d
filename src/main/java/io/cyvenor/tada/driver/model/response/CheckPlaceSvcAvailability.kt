package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckPlaceSvcAvailability(
        @c_2("available")
        val available: Boolean
) : Parcelable
