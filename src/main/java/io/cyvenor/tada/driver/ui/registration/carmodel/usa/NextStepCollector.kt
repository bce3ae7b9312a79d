/*
 * Moves the registration activity to its next step each time the collected flow emits true.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

class NextStepCollector(
    private val activity: RegistrationUSACarModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A false emission is ignored and does not go back or reset anything.
        if (value.not()) return

        activity.next()
    }
}
