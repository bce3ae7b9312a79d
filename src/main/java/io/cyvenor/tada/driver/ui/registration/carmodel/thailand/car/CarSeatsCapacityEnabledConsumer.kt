/*
 * Passes each emitted Boolean straight to the seats capacity spinner's setEditable, so the latest
 * emission decides whether it can be edited.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class CarSeatsCapacityEnabledConsumer(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.carSeatsCapacitySpinner.setEditable(value)
    }
}
