package io.cyvenor.tada.driver.model.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import io.cyvenor.tada.driver.model.response.LatLngPoint

/**
 * Both points default to null, so a search can send only the time window.
 */
@Keep
data class ReservationJobSearchBodyParameter(
    @c_2("fromTime")
    val fromTime: String,
    @c_2("toTime")
    val toTime: String,
    @c_2("pickUpPoint")
    val pickUpPoint: LatLngPoint? = null,
    @c_2("destinationPoint")
    val destinationPoint: LatLngPoint? = null
)
