/*
 * Passes each emitted Boolean to the activity's carMakerEdit view through setRegistrationOff, one
 * call per value, in arrival order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerEditRegistrationCollector(private val activity: RegistrationTHBikeModelActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.carMakerEdit.setRegistrationOff(value)
    }
}
