/*
 * Acts as a Flow collector that copies each emitted Boolean onto the enabled state of the
 * activity's save button.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonStateCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
