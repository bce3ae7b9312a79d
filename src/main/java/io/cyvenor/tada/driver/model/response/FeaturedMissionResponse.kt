package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * featuredMission is nullable, so callers must handle the case where there is no mission.
 */
data class FeaturedMissionResponse(
    @c_2("featuredMission")
    val featuredMission: DriverMissionResponse?
)
