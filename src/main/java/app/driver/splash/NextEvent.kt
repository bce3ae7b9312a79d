/*
 * Outcomes that SplashInitState.UpdateRequired carries: idle, driving with an ad flag and an
 * optional nearby ride, maintenance, or empty.
 */
package app.driver.splash

import app.inbox.MaintenanceWindow
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse

sealed interface NextEvent {
    object Idle : NextEvent
    data class Driving(val shouldReadAD: Boolean, val nearbyRide: NearbyRideRequestsResponse?) : NextEvent
    data class Maintenance(val model: MaintenanceWindow) : NextEvent
    object Empty : NextEvent
}
