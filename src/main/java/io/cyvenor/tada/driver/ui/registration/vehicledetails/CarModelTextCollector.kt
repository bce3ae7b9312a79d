/*
 * Copies each emitted string into the activity's car model field, returning early when the field's
 * text already equals it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

internal class CarModelTextCollector(
        private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (activity.binding.carModelET.text == value) return

        activity.binding.carModelET.text = value
    }
}
