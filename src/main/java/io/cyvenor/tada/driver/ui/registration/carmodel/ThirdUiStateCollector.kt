/*
 * Wraps the view model's UI state in CarColorPositionFlow and collects it into a
 * CarColourSelectionEmitter bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class ThirdUiStateCollector(private val activity: RegistrationDgCarModelActivity) {
	suspend fun collectUiState() {
		CarColorPositionFlow(activity.viewModel.uiState).collect(CarColourSelectionEmitter(activity))
	}
}
