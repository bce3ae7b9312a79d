package io.cyvenor.tada.driver.ui.registration.carmodel

class CarColourListUiCollector(private val activity: RegistrationDgCarModelActivity) {
	suspend fun collectUiState() {
		// Returns only when the flow completes or this coroutine is cancelled.
		CarColorListFlow(activity.viewModel.uiState).collect(CarColourListEmitter(activity))
	}
}
