package io.cyvenor.tada.driver.ui.driving

import app.designsystem.component.MvlErrorToastMessage
import kotlinx.coroutines.flow.FlowCollector

class MvlErrorToastCollector(private val activity: DrivingActivity) {
	suspend fun collect() {
		// One MvlErrorMessageCollector value is reused for the whole collection, unlike
		// ToastCollector.
		activity.drivingViewModel.mvlErrorToastMessage.collect(MvlErrorMessageCollector(activity))
	}
}

/**
 * Shows each MVL error message in the screen's error toast; dismissing it marks the message
 * consumed.
 */
class MvlErrorMessageCollector(private val activity: DrivingActivity) : FlowCollector<String?> {
	override suspend fun emit(value: String?) {
		activity.binding.mvlErrorToastMessage.setContent {
			MvlErrorToastMessage(value, onDismiss = DrivingActivity.MvlErrorToastConsumedReference(activity.drivingViewModel))
		}
	}
}
