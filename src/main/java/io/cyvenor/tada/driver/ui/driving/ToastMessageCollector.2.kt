package io.cyvenor.tada.driver.ui.driving

class ToastMessageCollector(private val activity: DrivingActivity) {
	suspend fun collect() {
		// Suspends until the flow completes or the calling coroutine is cancelled.
		activity.drivingViewModel.toastMessage.collect(ToastCollector(activity))
	}
}
