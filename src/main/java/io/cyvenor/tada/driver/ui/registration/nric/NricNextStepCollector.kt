/*
 * Moves the NRIC screen to its next step on every emission; the Unit value carries nothing.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class NricNextStepCollector(private val activity: RegistrationNRICActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.next()
    }
}
