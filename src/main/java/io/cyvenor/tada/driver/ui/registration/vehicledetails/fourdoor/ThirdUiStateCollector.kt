/*
 * Feeds a DocumentFieldFlow built over the view model's UI state into a DocumentFieldLabelSetter
 * for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class ThirdUiStateCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun collect() {
        DocumentFieldFlow(activity.viewModel.uiState).collect(
            DocumentFieldLabelSetter(activity)
        )
    }
}
