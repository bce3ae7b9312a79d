/*
 * Passes a received ride to the activity's change-destination dialog.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.RideModel

class RideModelCollector(private val activity: DrivingActivity) {
	suspend fun collect(ride: RideModel) {
		activity.showChangeDestinationDialog(ride)
	}
}
