/*
 * Reads the view model's uiState and collects it through CarSizeEditDisabledFlow into a
 * CarSizeDisabledEmitter bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

internal class ObserveUiStateForSaveButtonEnabled(
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke() {
        val uiState = activity.viewModel.uiState
        CarSizeEditDisabledFlow(uiState).collect(CarSizeDisabledEmitter(activity))
    }
}
