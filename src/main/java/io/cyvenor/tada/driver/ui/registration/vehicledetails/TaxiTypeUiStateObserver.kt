/*
 * Pipes view-model UI state through OwnershipStatusListFlow into a CarOwnershipSpinnerEmitter,
 * with no lifecycle scoping of its own.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class TaxiTypeUiStateObserver(private val activity: RegistrationDgVehicleDetailsActivity) {
    suspend operator fun invoke() {
        val uiState = activity.viewModel.uiState
        OwnershipStatusListFlow(uiState).collect(
            CarOwnershipSpinnerEmitter(activity = activity)
        )
    }
}
