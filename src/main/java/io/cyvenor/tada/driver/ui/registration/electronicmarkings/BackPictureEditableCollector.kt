/*
 * Forwards each Boolean it receives to setEditable on the activity's back-picture button, one call
 * per emission, without filtering.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class BackPictureEditableCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.electronicMarkingsBackPictureBtn.setEditable(value)
    }
}
