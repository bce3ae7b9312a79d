/*
 * Holds one ride's GPS log as read from a response: distances, matched duration, an update time
 * and two route polylines, all kept as received.
 */
package io.cyvenor.tada.driver.model.response

import json.SerializedKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Numeric fields default to 0.0, so a missing value reads as zero, not null.
 */
@Parcelize
data class RideGpsLog(
    @SerializedKey("id") val id: String?,
    @SerializedKey("originDistanceMeter") val originDistanceMeter: Double = 0.0,
    @SerializedKey("matchedDistanceMeter") val matchedDistanceMeter: Double = 0.0,
    @SerializedKey("matchedDurationSeconds") val matchedDurationSeconds: Double = 0.0,
    @SerializedKey("updateTime") val updateTime: String? = null,
    @SerializedKey("pickUpRoutePolyline") val pickUpRoutePolyline: String? = null,
    @SerializedKey("drivingRoutePolyline") val drivingRoutePolyline: String? = null,
) : Parcelable
