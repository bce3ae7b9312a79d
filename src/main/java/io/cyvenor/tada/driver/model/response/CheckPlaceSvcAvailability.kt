/*
 * Parcelable Gson model that holds a single availability flag read from the "available" key.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckPlaceSvcAvailability(
        @SerializedName("available")
        val available: Boolean
) : Parcelable
