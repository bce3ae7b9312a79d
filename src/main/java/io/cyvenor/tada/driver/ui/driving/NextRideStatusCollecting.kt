/*
 * Suspends while collecting nextRideStatus and routes every emission to a single
 * RideStatusUpdateCollector.
 */
package io.cyvenor.tada.driver.ui.driving

suspend fun collectNextRideStatus(activity: DrivingActivity){
    activity.run {
        drivingViewModel.nextRideStatus.collect(RideStatusUpdateCollector(activity))
    }
}
