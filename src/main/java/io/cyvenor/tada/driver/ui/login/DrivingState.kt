/*
 * Closed set of four driving states: Idle and Empty carry no data, Driving holds a flag and a
 * nullable nearby ride, and Maintenance wraps a UI model.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.ui.receiving.MaintenanceUiModel

sealed interface DrivingState {
    object Idle : DrivingState
    data class Driving(val shouldReadAD: Boolean, val nearbyRide: NearbyRideRequestsResponse?) : DrivingState
    data class Maintenance(val model: MaintenanceUiModel) : DrivingState
    object Empty : DrivingState
}
