/*
 * Navigation commands: open review for a given ride, or open receiving, optionally showing a
 * toast.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.RideModel

sealed interface DrivingNavigationEvent {
    data class NavigateToReview(val ride: RideModel) : DrivingNavigationEvent

    data class NavigateToReceiving(val showToast: Boolean) : DrivingNavigationEvent
}
