/*
 * Holds a reservation job search whose fields Gson writes under the given key names; both times
 * are required and both points are optional.
 */
package io.cyvenor.tada.driver.model.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import io.cyvenor.tada.driver.model.response.LatLngPoint

@Keep
data class ReservationJobSearchBodyParameter(
    @SerializedName("fromTime")
    val fromTime: String,
    @SerializedName("toTime")
    val toTime: String,
    @SerializedName("pickUpPoint")
    val pickUpPoint: LatLngPoint? = null,
    @SerializedName("destinationPoint")
    val destinationPoint: LatLngPoint? = null
)
