/*
 * Passes a nearby ride requests response to the activity's handler.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse

suspend fun NearbyRideRequestsDisplayTask(activity: DrivingActivity, it: NearbyRideRequestsResponse) {
    activity.onHandleNearbyRide(it)
}
