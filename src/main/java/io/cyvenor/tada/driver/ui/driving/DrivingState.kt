package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.RideModel

sealed class DrivingState {
    /**
     * Every field has a default, so Visible() means hidden with no ride.
     */
    data class Visible(
        val isVisible: Boolean = false,
        val isFareAndDistanceVisible: Boolean = false,
        val ride: RideModel? = null,
    ) : DrivingState()

    object Hidden : DrivingState()
}
