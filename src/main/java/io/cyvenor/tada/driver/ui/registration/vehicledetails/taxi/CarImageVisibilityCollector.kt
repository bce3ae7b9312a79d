/*
 * Shows or hides the car image sample and its upload button together, setting both from each
 * Boolean emitted to this collector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class CarImageVisibilityCollector(
	private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<Boolean> {

	/**
	 * A false value uses GONE rather than INVISIBLE, so neither layout keeps its space.
	 */
	override suspend fun emit(value: Boolean) {
		activity.binding.carImageSampleImageLayout.apply {
			visibility = if (value) View.VISIBLE else View.GONE
		}
		
		activity.binding.carImageUploadBtnLayout.apply {
			visibility = if (value) View.VISIBLE else View.GONE
		}
	}
}
