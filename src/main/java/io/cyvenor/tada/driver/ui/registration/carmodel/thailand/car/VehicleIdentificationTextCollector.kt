/*
 * Pushes each emitted String into the vehicle identification field through applyOnce from app.ui,
 * calling it once for every emission.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleIdentificationTextCollector(private val activity: RegistrationTHCarModelActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.vehicleIdentificationEdit.applyOnce(value)
    }
}
