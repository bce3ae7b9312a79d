/*
 * Sets the activity's saveBtn enabled flag to each Boolean the flow emits, so the button follows
 * the latest value.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabledCollector(
    private val activity: RegistrationVehicleRegistrationRentalAgreementActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
