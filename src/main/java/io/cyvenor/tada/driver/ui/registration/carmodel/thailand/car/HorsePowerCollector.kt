/*
 * Writes each received string into the activity's horsePowerNumberEdit view through applyOnce.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector
import app.ui.applyOnce

internal class HorsePowerCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // This runs in the collecting coroutine's context, so that context has to allow view
        // access.
        activity.binding.horsePowerNumberEdit.applyOnce(value)
    }
}
