/*
 * Carries a meter ride request. Gson maps each field to the JSON key named in its SerializedName
 * annotation.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import com.prisania.easiway.ewsharedlibrary.Models.Params.PickUpPointParam

/**
 * Only paymentMethod has a default, null, so callers may leave it out; region may also be null.
 */
data class MeterRideParam(
        @SerializedName("carType") val carType: Int,
        @SerializedName("pickUpPoint") val pickUpPoint: PickUpPointParam,
        @SerializedName("region") val region: String?,
        @SerializedName("appMeter") val appMeter: Boolean,
        @SerializedName("paymentMethod") val paymentMethod : String? = null
)
