package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class UiStateCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun collect() {
        // Each call builds a new flow and collector over the activity's view model state.
        CarColorSelectionPositionFlow(activity.viewModel.uiState).collect(
            CarColourSelectionCollector(activity)
        )
    }
}
