/*
 * Feeds the UI state through the activity's nested SaveButtonTextFlow into
 * SaveButtonTextCollector, suspending for as long as the collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

class SaveButtonTextUiCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun collectUiState() {
        RegistrationDgVehicleDetailsActivity.SaveButtonTextFlow(activity.viewModel.uiState)
            .collect(SaveButtonTextCollector(activity))
    }
}
