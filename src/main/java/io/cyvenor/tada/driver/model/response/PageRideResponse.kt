package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only content has a default (an empty list); size, first, last and empty must always be passed
 * when constructing a ride page.
 */
@Parcelize
data class PageRideResponse (
    @c_2("size") val  size: Int,
    @c_2("content") val content: List<RideModel> = emptyList(),
    @c_2("first") val first: Boolean,
    @c_2("last") val last: Boolean,
    @c_2("empty") val empty: Boolean
) : Parcelable
