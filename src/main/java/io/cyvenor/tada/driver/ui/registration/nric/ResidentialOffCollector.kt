/*
 * Copies each emitted Boolean onto the residentialAddressEdit view's off property, so the latest
 * emission wins.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class ResidentialOffCollector(private val activity: RegistrationNRICActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.residentialAddressEdit.off = value
    }
}
