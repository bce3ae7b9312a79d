/*
 * Enables or disables the activity's save button from each emitted Boolean, so the button follows
 * the latest value collected.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEnabledCollector(
	private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<Boolean> {

	override suspend fun emit(value: Boolean) {
		activity.binding.saveBtn.isEnabled = value
	}
}
