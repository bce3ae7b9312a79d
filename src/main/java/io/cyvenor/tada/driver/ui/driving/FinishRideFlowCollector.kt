/*
 * Collects the view model's finishRideByLongRidePush and passes each emitted value to a
 * DriverLocationCollector built from activity.
 */
package io.cyvenor.tada.driver.ui.driving

/**
 * finishRideByLongRidePush를 FinishRideByLongRidePushCollector로 수집하는 collector
 */
suspend fun FinishRideFlowCollector(
	activity: DrivingActivity
) {
	activity.drivingViewModel.finishRideByLongRidePush.collect(
		DriverLocationCollector(activity)
	)
}
