/*
 * Hands each emitted string, together with the activity's vehicleIdentificationEdit binding, to
 * applyOnce, which decides how the value is applied.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

class VehicleIdentificationEditCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        applyOnce(
            activity.binding.vehicleIdentificationEdit, value
        )
    }
}
