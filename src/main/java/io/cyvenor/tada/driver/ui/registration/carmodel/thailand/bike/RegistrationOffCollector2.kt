/*
 * Each Boolean from the flow is forwarded to setRegistrationOff on the holder name field of the
 * given activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationOffCollector2(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.holderNameEdit.setRegistrationOff(value)
    }
}
