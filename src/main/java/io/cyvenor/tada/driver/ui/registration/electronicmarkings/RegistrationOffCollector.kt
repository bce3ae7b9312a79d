/*
 * Forwards each Boolean it receives to setRegistrationOff on the activity's electronic-markings
 * edit text, one call per emission.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class RegistrationOffCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.electronicMarkingsEditText.setRegistrationOff(value)
    }
}
