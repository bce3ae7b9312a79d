/*
 * Wraps one featured mission read from JSON, which may be null.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

data class FeaturedMissionResponse(
    @SerializedName("featuredMission")
    val featuredMission: DriverMissionResponse?
)
