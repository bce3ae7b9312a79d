/*
 * Runs DocumentFieldFlow over the activity's UI state into a DocumentFieldCollector given the same
 * activity and the region configuration.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.model.RegionConfiguration

internal class UiStateCollector(
        private val activity: RegistrationDgVehicleDetailsActivity,
        private val region: RegionConfiguration) {

    suspend fun collect() {
        DocumentFieldFlow(activity.viewModel.uiState).collect(DocumentFieldCollector(activity, region))
    }
}
