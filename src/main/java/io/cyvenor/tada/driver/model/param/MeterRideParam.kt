package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName as c_2

import com.prisania.easiway.ewsharedlibrary.Models.Params.PickUpPointParam

/**
 * paymentMethod may be left out by callers; it then defaults to null.
 */
data class MeterRideParam(
        @c_2("carType") val carType: Int,
        @c_2("pickUpPoint") val pickUpPoint: PickUpPointParam,
        @c_2("region") val region: String?,
        @c_2("appMeter") val appMeter: Boolean,
        @c_2("paymentMethod") val paymentMethod : String? = null
)
