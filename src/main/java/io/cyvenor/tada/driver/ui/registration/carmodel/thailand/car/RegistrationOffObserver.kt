/*
 * Passes each Boolean it receives, in arrival order, to setRegistrationOff on the activity's
 * holderNameEdit view.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationOffObserver(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.holderNameEdit.setRegistrationOff(value)
    }
}
