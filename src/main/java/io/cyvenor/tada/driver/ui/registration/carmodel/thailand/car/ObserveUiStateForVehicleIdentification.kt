/*
 * Reads the view model's uiState and collects it through CarSizeFlowMapper into a
 * CarSizeDisabledEmitter2 bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

internal class ObserveUiStateForVehicleIdentification(
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke() {
        val uiState = activity.viewModel.uiState
        CarSizeFlowMapper(uiState).collect(CarSizeDisabledEmitter2(activity))
    }
}
