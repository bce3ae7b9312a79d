/*
 * Feeds the view model's document flow to a remarks collector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.collectLatest

class DocumentCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend fun collect() {
        // collectLatest cancels work on an older document once a newer one arrives.
        activity.viewModel.document.collectLatest(DocumentRemarksCollector(activity))
    }
}
