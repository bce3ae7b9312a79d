package io.cyvenor.tada.driver.model.response

import L6.c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckPlaceSvcAvailability(
        @c_2("available")
        val available: Boolean
) : Parcelable
