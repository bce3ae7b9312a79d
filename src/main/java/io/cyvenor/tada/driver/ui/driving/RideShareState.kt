package io.cyvenor.tada.driver.ui.driving

import com.google.android.gms.maps.model.LatLng

/**
 * The rider's shared position on the map, with the time it was last updated, or none.
 */
sealed interface RideShareState {
    data class Share(val latLng: LatLng, val lastUpdatedTime: String) : RideShareState

    object Hide : RideShareState
}
