package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class SecondUiStateCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun collect() {
        // Ownership status selection positions reach the activity through a collector built fresh
        // on each call.
        OwnershipStatusSelectionPositionFlow(activity.viewModel.uiState).collect(
            OwnershipSelectionCollector(activity)
        )
    }
}
