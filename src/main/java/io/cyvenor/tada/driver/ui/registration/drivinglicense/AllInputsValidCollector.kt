/*
 * Adapts a Boolean collector so it can receive driving license registration states, passing on
 * only their allInputsValid flag.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import kotlinx.coroutines.flow.FlowCollector

class AllInputsValidCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<RegistrationDrivingLicenseState> {
    override suspend fun emit(value: RegistrationDrivingLicenseState) {
        // Every incoming state produces one emission, even when the flag is unchanged.
        collector.emit(value.allInputsValid)
    }

}
