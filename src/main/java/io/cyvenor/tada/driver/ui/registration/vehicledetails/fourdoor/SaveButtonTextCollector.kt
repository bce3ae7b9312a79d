/*
 * Flow collector that writes each emitted string to the activity's save button as its label, with
 * no filtering of repeats.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonTextCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Update button text
        activity.binding.saveBtn.text = value
    }
}
