/*
 * Carries a configuration parsed by Gson: a required enabled flag and four optional integer
 * thresholds. Two of the thresholds are prefixed disabled, and any threshold absent from the JSON
 * stays null.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @field:SerializedName("enabled")
    val enabled: Boolean,
    @field:SerializedName("driverArrivedDistanceThreshold")
    val driverArrivedDistanceThreshold: Int?,
    @field:SerializedName("driverArrivedDistanceFromRiderLocationThreshold")
    val driverArrivedDistanceFromRiderLocationThreshold: Int?,
    @field:SerializedName("disabledDriverArrivedDistanceThreshold")
    val disabledDriverArrivedDistanceThreshold: Int?,
    @field:SerializedName("disabledDriverArrivedDistanceFromRiderLocationThreshold")
    val disabledDriverArrivedDistanceFromRiderLocationThreshold: Int?
)
