/*
 * Holds one page of rides parsed from JSON, with flags telling whether it is the first, last or
 * empty page.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a page can be passed between Android components; content falls back to an empty
 * list when omitted from Kotlin.
 */
@Parcelize
data class PageRideResponse (
    @SerializedName("size") val  size: Int,
    @SerializedName("content") val content: List<RideModel> = emptyList(),
    @SerializedName("first") val first: Boolean,
    @SerializedName("last") val last: Boolean,
    @SerializedName("empty") val empty: Boolean
) : Parcelable
