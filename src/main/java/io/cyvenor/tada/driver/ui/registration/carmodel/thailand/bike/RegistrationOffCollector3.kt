/*
 * Passes each emitted Boolean to setRegistrationOff on the activity's engine make edit view, once
 * per value.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
internal class RegistrationOffCollector3(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.engineMakeEdit.setRegistrationOff(value)
    }
}
