/*
 * Forwards each non-null VehicleFileUrlsState to the activity to set which upload buttons are
 * editable, and ignores null emissions, leaving the buttons unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class VehicleInfoCollector(
	private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<VehicleFileUrlsState?> {

	override suspend fun emit(value: VehicleFileUrlsState?) {
		if (value != null) {
			activity.setUploadButtonsEditable(value)
		}
	}
}
