/*
 * Sets each emitted Boolean as the editable state of the front picture button, so the button
 * follows every upstream value.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

internal class FrontPictureEditableCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.electronicMarkingsFrontPictureBtn.setEditable(value)
    }
}
