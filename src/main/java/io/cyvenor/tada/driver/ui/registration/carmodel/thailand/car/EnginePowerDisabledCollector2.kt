/*
 * Hands each received String to applyOnce on the activity's enginePowerDisabledEdit binding view,
 * one call per emission.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector
import app.ui.applyOnce

internal class EnginePowerDisabledCollector2(private val activity: RegistrationTHCarModelActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.enginePowerDisabledEdit.applyOnce(value)
    }
}
