/*
 * Writes each string emitted to it onto the activity's title view.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * * Used to collect title text
 * */
internal class TitleTextCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Every emission replaces the earlier title.
        activity.binding.titleTV.setText(value)
    }
}
