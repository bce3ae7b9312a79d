/*
 * Runs LicenseExpiryDateFlow over the activity's UI state into a LicenceExpiresDateCollector for
 * the same activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged

internal class DistinctStateCollector(
        private val activity: RegistrationDgVehicleDetailsActivity) {

    suspend fun collect() {
        LicenseExpiryDateFlow(activity.viewModel.uiState)
                .distinctUntilChanged()
                .collect(LicenceExpiresDateCollector(activity))
    }
}
