/*
 * One-off event the map screen emits after a destination dispatch succeeds.
 */
package io.cyvenor.tada.driver.ui.welretor.location.map

import io.cyvenor.tada.driver.model.response.MyDestinationPoint

sealed class LocationMapEvent {
    class MyDestinationSelected(val myDestinationPoint: MyDestinationPoint) : LocationMapEvent()
}
