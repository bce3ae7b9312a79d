/*
 * Writes each emitted string into the title text view, so it must be collected on the main thread.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class TitleTextEmitter(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.titleTV.text = value
    }
}
