/*
 * Passes each received Boolean, unchanged, to setInputDisabledRegistrationOff on the activity's
 * enginePowerDisabledEdit view.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class EnginePowerDisabledCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // This touches a view directly, so emit has to run on the activity's main thread.
        activity.binding.enginePowerDisabledEdit.setInputDisabledRegistrationOff(value)
    }
}
