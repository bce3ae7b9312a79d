package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.model.RegionConfiguration as Region

internal class UiStateCollector(
        private val activity: RegistrationDgVehicleDetailsActivity,
        private val region: Region) {

    suspend fun collect() {
        // Each call wraps the view model's uiState in a fresh flow and collector.
        DocumentFieldFlow(activity.viewModel.uiState).collect(DocumentFieldCollector(activity, region))
    }
}
