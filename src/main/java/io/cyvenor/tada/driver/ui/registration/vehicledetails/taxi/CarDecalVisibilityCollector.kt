/*
 * Shows or hides the car decal upload button and its sample image together, writing each emitted
 * Boolean into the activity's binding.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class CarDecalVisibilityCollector(
	private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<Boolean> {

	/**
	 * A false value uses GONE, so both layouts stop taking space.
	 */
	override suspend fun emit(value: Boolean) {
		activity.binding.carDecalUploadBtnLayout.apply {
			visibility = if (value) View.VISIBLE else View.GONE
		}
		
		activity.binding.carDecalSampleImageLayout.apply {
			visibility = if (value) View.VISIBLE else View.GONE
		}
	}
}
