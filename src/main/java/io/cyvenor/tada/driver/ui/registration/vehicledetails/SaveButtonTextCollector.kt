/*
 * Writes each string emitted to it onto the activity's save button.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * * Used to collect save button text
 * */
internal class SaveButtonTextCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Every emission overwrites the previous label.
        activity.binding.saveBtn.setText(value)
    }
}
