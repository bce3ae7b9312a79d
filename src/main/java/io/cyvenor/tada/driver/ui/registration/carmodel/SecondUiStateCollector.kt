/*
 * Wraps the view model's UI state in CarColorEnabledFlow and collects it into a
 * CarColourEditableEmitter bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

class SecondUiStateCollector(private val activity: RegistrationDgCarModelActivity) {
	suspend fun collectUiState() {
		CarColorEnabledFlow(activity.viewModel.uiState).collect(CarColourEditableEmitter(activity))
	}
}
