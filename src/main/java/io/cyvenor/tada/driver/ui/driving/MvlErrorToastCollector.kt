package io.cyvenor.tada.driver.ui.driving

class MvlErrorToastCollector(private val activity: DrivingActivity) {
	suspend fun collect() {
		// The one MvlErrorMessageCollector value is reused across collections, unlike
		// ToastCollector.
		activity.drivingViewModel.mvlErrorToastMessage.collect(MvlErrorMessageCollector)
	}
}
