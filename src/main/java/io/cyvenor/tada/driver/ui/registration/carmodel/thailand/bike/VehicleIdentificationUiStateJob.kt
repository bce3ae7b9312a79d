/*
 * Passes each value that VehicleIdentificationEditFlow derives from the bike view model's UI state
 * to a RegistrationOffSetter built for the same activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class VehicleIdentificationUiStateJob(private val activity: RegistrationTHBikeModelActivity) {
    suspend fun collectUiState() {
        VehicleIdentificationEditFlow(activity.viewModel.uiState)
            .collect(
                RegistrationOffSetter(activity)
            )
    }
}
