/*
 * Carries the driver's position together with the ride it refers to.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.RideModel

data class FinishRideByLongRidePushUiEvent(
    val driverLatLngPoint: LatLngPoint,
    val ride: RideModel,
)
