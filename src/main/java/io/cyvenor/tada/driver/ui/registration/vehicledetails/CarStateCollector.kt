/*
 * Collects TaxiTypePositionFlow over the activity's UI state into a TaxiTypeSelection for that
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

internal class CarStateCollector(
        private val activity: RegistrationDgVehicleDetailsActivity) {

    suspend fun collect() {
        TaxiTypePositionFlow(activity.viewModel.uiState).collect(TaxiTypeSelection(activity))
    }
}
