/*
 * Acts as the flow collector for car model strings, putting each value into the activity's car
 * model field, and assigns only when the field's current text differs from the value.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class CarModelTextBinder(
    private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.binding.carModelET.text != value) {
            activity.binding.carModelET.text = value
        }
    }
}
