/*
 * Forwards each emitted Boolean unchanged to setRegistrationOff on the activity's plate number
 * edit, fetched from the binding per emission.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class PlateNumberRegistrationCollector(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val edit = activity.binding.plateNumberEdit
        edit.setRegistrationOff(value)
    }
}
