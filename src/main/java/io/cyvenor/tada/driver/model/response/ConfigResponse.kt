package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every threshold is nullable, so a missing value stays null here and no default is applied.
 */
data class ConfigResponse(
    @field:c_2("enabled")
    val enabled: Boolean,
    @field:c_2("driverArrivedDistanceThreshold")
    val driverArrivedDistanceThreshold: Int?,
    @field:c_2("driverArrivedDistanceFromRiderLocationThreshold")
    val driverArrivedDistanceFromRiderLocationThreshold: Int?,
    @field:c_2("disabledDriverArrivedDistanceThreshold")
    val disabledDriverArrivedDistanceThreshold: Int?,
    @field:c_2("disabledDriverArrivedDistanceFromRiderLocationThreshold")
    val disabledDriverArrivedDistanceFromRiderLocationThreshold: Int?
)
