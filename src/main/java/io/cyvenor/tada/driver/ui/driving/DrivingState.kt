package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.RideModel

sealed class DrivingState {
    /**
     * Every field has a default, so B2b() means hidden with no ride.
     */
    data class B2b(
        val isVisible: Boolean = false,
        val isFareAndDistanceVisible: Boolean = false,
        val ride: RideModel? = null,
    ) : DrivingState()

    object Hidden : DrivingState()
}
