/*
 * Passes each boolean from the flow to setRegistrationOff on the car model year field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class VehicleYearRegistrationCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.carModelYearEdit.setRegistrationOff(value)
    }
}
