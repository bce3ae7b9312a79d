/*
 * Writes each string emitted from a flow into the activity's car model edit field through
 * applyOnce.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector
import app.ui.applyOnce

internal class CarModelEditCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        applyOnce(activity.binding.carModelEdit, value)
    }
}
