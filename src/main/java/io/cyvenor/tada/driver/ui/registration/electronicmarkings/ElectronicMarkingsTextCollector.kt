/*
 * Forwards each string it receives to applyOnce on the activity's electronic-markings edit text,
 * one call per emission, without filtering here.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

class ElectronicMarkingsTextCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.electronicMarkingsEditText.applyOnce(value)
    }
}
