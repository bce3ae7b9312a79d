/*
 * Declares suspending ride calls: reporting an accident and fetching a ride's start time for a
 * stop type.
 */
package ride.api2

import app.ride2.StopType

interface RideService {
  suspend fun reportAccident()
  suspend fun getRideStartTime(rideId: String, type: StopType, currentTime: Long): Long
}
