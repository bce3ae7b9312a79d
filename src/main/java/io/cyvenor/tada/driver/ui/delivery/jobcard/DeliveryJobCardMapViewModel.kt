/*
 * Holds map state for a delivery job card: the current ride and delivery, plus the sliding panel's
 * visibility and height, kept in one MapInfo that is replaced by copy on each update.
 * getTargetRoute takes the ride id from that state, so updateRide must run first or no route is
 * requested. Successful routes go to a StateFlow that starts at null and is exposed read-only
 * through getTargetRouteResponse.
 */
package io.cyvenor.tada.driver.ui.delivery.jobcard

import androidx.lifecycle.viewModelScope
import app.delivery.RoutePolyLineUseCase
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.ui.toLatLng
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DeliveryJobCardMapViewModel(
    private val driverRepository: DriverRepositoryImpl,
    getTargetRouteForDeliveryUseCase: RoutePolyLineUseCase
) : BaseViewModel() {
    private val targetRouteUseCase = getTargetRouteForDeliveryUseCase
    private val targetRouteFlow: MutableStateFlow<RoutePolyLineResponse?> = MutableStateFlow(null)

    data class MapInfo(val ride: RideModel? = null, val delivery: DeliveryRideModel? = null, val slideVisible: Boolean? = null, val slideHeight: Int? = null)

    var mapInfo = MapInfo()

    fun getLatLng(): LatLng = driverRepository.region.toLatLng(driverRepository.city)
    /**
     * The JVM name avoids a clash with the getMapInfo getter the mapInfo property already
     * generates.
     */
    @JvmName("mapInfoOf")
    fun getMapInfo() = mapInfo

    // Requests the route for the current ride and publishes it only when the request succeeds.
    fun getTargetRoute() {
        this.viewModelScope.launch {
            // Without a ride the coroutine ends quietly and the flow keeps its previous value.
            val rideId = mapInfo.ride?.id ?: return@launch
            (targetRouteUseCase(RoutePolyLineUseCase.RoutePolyLineParams(rideId)) as? Resource.ResourceSuccess)?.let {
                // A StateFlow does not re-notify collectors when the emitted response equals the
                // current one.
                targetRouteFlow.emit(it.dataModel)
            }
        }
    }

    fun getTargetRouteResponse(): StateFlow<RoutePolyLineResponse?> {
        return targetRouteFlow
    }

    fun updateRide(ride: RideModel, delivery: DeliveryRideModel) {
        mapInfo = mapInfo.copy(ride = ride, delivery = delivery)
    }

    fun updateSlideInfo(visible: Boolean, height: Int) {
        // Ride and delivery set by updateRide carry over unchanged.
        mapInfo = mapInfo.copy(slideVisible = visible, slideHeight = height)
    }
}
