/*
 * Pipes the view model's uiState through SaveButtonTextFlow into SaveButtonTextCollector; invoke
 * returns only when that collection ends.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class SaveButtonStateCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend operator fun invoke() {
        SaveButtonTextFlow(activity.viewModel.uiState)
            .collect(SaveButtonTextCollector(activity))
    }
}
