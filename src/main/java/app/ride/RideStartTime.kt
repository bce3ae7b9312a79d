/*
 * Pairs a ride id with a map from Int keys to Long start times.
 */
package app.ride

import java.util.HashMap

data class RideStartTime(
    val rideId: String,
    val startTime: HashMap<Int,Long>
)
